/*
 * Exercises the menu screen, its options menu and its exit and records dialogs under Robolectric.
 * Ad calls are seen through the ad stub, which logs each call under the tag "assxqx4". Startup
 * caches a smartwall ad, and a menu action's first tap only shows that cached ad; the action
 * itself needs a second tap. When no ad is cached, the activity asks for a 360 banner instead.
 * conTexto finds views by their text in the activity window, which is how the instructions screen
 * and its accept button are located.
 */
package adivina.la.cancionv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.yrkfgo.assxqx4.AdConfig.AdType;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	MainActivity actividad;

	@Before
	public void arrancar() {
		actividad = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	boolean anuncio(String llamada) {
		// Matches by prefix, so "showCachedAd" also matches "showCachedAd smartwall".
		return ShadowLog.getLogsForTag("assxqx4").stream().anyMatch(l -> l.msg.startsWith(llamada));
	}

	View conTexto(String texto) {
		ArrayList<View> vistas = new ArrayList<>();
		// findViewsWithText matches views whose text contains the words, ignoring case; the first
		// match is returned, or null when there is none.
		actividad.getWindow().getDecorView().findViewsWithText(vistas, texto, View.FIND_VIEWS_WITH_TEXT);
		return vistas.isEmpty() ? null : vistas.get(0);
	}

	@Test
	public void arrancaEnElMenuApaisadoYPideAnuncio() {
		assertNotNull(actividad.findViewById(R.id.individual));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, actividad.getRequestedOrientation());
		// Startup must request the smartwall interstitial, which the stub then caches.
		assertTrue(anuncio("startInterstitialAd smartwall"));
	}

	@Test
	public void primerToqueSoloMuestraAnuncio() {
		actividad.findViewById(R.id.ayuda).performClick();
		// The first tap consumes the ad cached at startup, so the menu stays on screen.
		assertTrue(anuncio("showCachedAd"));
		assertNotNull(actividad.findViewById(R.id.individual));
		actividad.findViewById(R.id.ayuda).performClick();
		assertNotNull(conTexto("INSTRUCCIONES"));
	}

	@Test
	public void sinAnuncioEnCacheMuestraBanner360() throws Exception {
		// Showing the cached ad directly empties the cache; the stub throws only when nothing is
		// cached, and here the startup ad is still there.
		actividad.main.showCachedAd(AdType.smartwall);
		actividad.findViewById(R.id.individual).performClick();
		// With the cache empty, the tap falls back to the 360 banner.
		assertTrue(anuncio("start360BannerAd"));
	}

	@Test
	public void bannerAbreLaTienda() {
		actividad.findViewById(R.id.bannerchia).performClick();
		// The shadow records started intents instead of launching them, so the store intent can be
		// inspected.
		Intent intent = shadowOf(actividad).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.shop.example", intent.getDataString());
	}

	@Test
	public void ayudaVuelveAlMenu() {
		actividad.findViewById(R.id.ayuda).performClick();
		actividad.findViewById(R.id.ayuda).performClick();
		conTexto("ACEPTAR").performClick();
		assertNotNull(actividad.findViewById(R.id.individual));
	}

	@Test
	public void menuDeOpciones() {
		RoboMenu menu = new RoboMenu(actividad);
		actividad.onCreateOptionsMenu(menu);
		// The first selection only shows the cached ad, so the instructions appear only after the
		// second selection.
		actividad.onOptionsItemSelected(menu.findItem(R.id.MnuOpc3));
		assertNull(conTexto("INSTRUCCIONES"));
		actividad.onOptionsItemSelected(menu.findItem(R.id.MnuOpc3));
		assertNotNull(conTexto("INSTRUCCIONES"));
		actividad.onOptionsItemSelected(menu.findItem(R.id.MnuOpc4));
		assertEquals("¿Seguro que quieres salir?", textoDelDialogo());
		// The submenu item restarts MainActivity and finishes the current instance.
		actividad.onOptionsItemSelected(menu.findItem(R.id.SubMnuOpc1));
		assertEquals(MainActivity.class.getName(), shadowOf(actividad).getNextStartedActivity().getComponent().getClassName());
		assertTrue(actividad.isFinishing());
	}

	String textoDelDialogo() {
		// R.id.text is the message view inside the latest dialog.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString();
	}

	@Test
	public void atrasPreguntaSiSalir() {
		actividad.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog dialogo = ShadowDialog.getLatestDialog();
		assertEquals("¿Seguro que quieres salir?", textoDelDialogo());
		// button1 closes the dialog and keeps the activity; button2 below finishes it.
		dialogo.findViewById(R.id.button1).performClick();
		assertFalse(dialogo.isShowing());
		assertFalse(actividad.isFinishing());
		actividad.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
		assertTrue(actividad.isFinishing());
	}

	@Test
	public void recordsMuestraLaPaginaYVotarPreguntaUnaVez() throws Exception {
		// The first tap only shows the ad; the second loads the records page into the WebView and
		// brings the dialog count to 2.
		actividad.findViewById(R.id.show_interstitial).performClick();
		actividad.findViewById(R.id.show_interstitial).performClick();
		ShadowWebView web = Shadow.extract(actividad.findViewById(R.id.webview));
		assertEquals("http://www.quizapp.example/android/numerados/sacarrecordscancionn.php", web.getLastLoadedUrl());
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		// Accepting the vote opens the store page and stores "ok" in votar.txt.
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		assertEquals("market://details?id=adivina.la.cancionv", shadowOf(actividad).getNextStartedActivity().getDataString());
		assertEquals("ok", new BufferedReader(new InputStreamReader(actividad.openFileInput("votar.txt"))).readLine());
		actividad.findViewById(R.id.botonaceptar).performClick();
		actividad.findViewById(R.id.show_interstitial).performClick();
		// The second records visit adds only one dialog, where the first visit added two, so the
		// vote prompt is not shown again once votar.txt says ok.
		assertEquals(3, ShadowDialog.getShownDialogs().size());
	}
}
