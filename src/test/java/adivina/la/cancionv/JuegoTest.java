/*
 * Drives one game through the main activity under Robolectric; before each test the activity is
 * built and single-player mode is entered, which opens the first question. Answers come from the
 * question line that the activity writes to lineapregunta.txt. That line's fields are split on
 * "separador": field 0 is the explanation, 2 to 4 are the three options, and 5 is the 1-based
 * number of the right one. For the record-posting tests, apuntarA sends HTTP through a local proxy
 * port and parks the activity's AsyncTask on a paused executor, so the test decides when the post
 * runs.
 */
package adivina.la.cancionv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import servidor.ServidorRecords;

@RunWith(RobolectricTestRunner.class)
public class JuegoTest {
	MainActivity actividad;

	@Before
	public void empezarPartida() {
		// Gives every data source a 100 ms duration with no prepare delay, so the shadow player
		// can prepare whatever track the game loads.
		ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo(100, 0));
		actividad = Robolectric.buildActivity(MainActivity.class).setup().get();
		pulsar(R.id.individual, R.id.botonopcion1);
	}

	/** Sends posts through a proxy on this machine, the records server stand-in or a closed port. */
	PausedExecutorService apuntarA(int puerto) {
		// Each plain-http URL connection now goes to this port whatever its host, so the app's
		// record URL, and the page read back at the end of enviarRecordLlegaAlServidor, reach the
		// local server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(puerto));
		PausedExecutorService hilo = new PausedExecutorService();
		// AsyncTasks now wait on this executor until runAll is called; the proxy properties stay
		// set until quitarProxy clears them after the test.
		ShadowPausedAsyncTask.overrideExecutor(hilo);
		return hilo;
	}

	@After
	public void quitarProxy() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Repeats a tap, which now and then only shows an ad, until the view llega is on screen. */
	void pulsar(int boton, int llega) {
		// Gives up after 100 taps, and the assert below then fails the test.
		for (int i = 0; i < 100 && actividad.findViewById(llega) == null; i++)
			actividad.findViewById(boton).performClick();
		assertNotNull(actividad.findViewById(llega));
	}

	String[] linea() throws Exception {
		// Only the first line is read, since it holds the whole current question.
		return new BufferedReader(new InputStreamReader(actividad.openFileInput("lineapregunta.txt"))).readLine().split("separador");
	}

	int[] opciones = { R.id.botonopcion1, R.id.botonopcion2, R.id.botonopcion3 };

	String texto(int id) {
		return ((TextView) actividad.findViewById(id)).getText().toString();
	}

	/** Answers the current question, right or wrong, and returns its line. */
	String[] contestar(boolean bien) throws Exception {
		String[] campos = linea();
		int correcta = Integer.parseInt(campos[5]);
		// A wrong pick uses correcta % 3 as the index, which never equals correcta - 1: right
		// option 1 taps index 1, option 2 taps index 2, and option 3 taps index 0.
		pulsar(opciones[bien ? correcta - 1 : correcta % 3], R.id.botoncontinuar);
		// The correct-answer text is field 1 + correcta, so for correcta 2 it is field 3, the
		// second option.
		assertEquals(campos[1 + correcta], texto(R.id.respuestacorrecta));
		assertEquals(campos[0], texto(R.id.explicacion));
		return campos;
	}

	void irARecord() throws Exception {
		contestar(false);
		pulsar(R.id.botoncontinuar, R.id.textopuntos);
	}

	@Test
	public void muestraPreguntaYSuenaLaCancion() throws Exception {
		// After sorting, the first 63 values must be exactly 0 to 62, so the question order uses
		// each of them once.
		int[] valores = actividad.orden.clone();
		Arrays.sort(valores);
		for (int i = 0; i < 63; i++)
			assertEquals(i, valores[i]);
		String[] campos = linea();
		for (int i = 0; i < 3; i++)
			assertEquals(campos[2 + i], texto(opciones[i]));
		assertTrue(actividad.mp.isPlaying());
		actividad.mp.stop();
		// Taps on the music button can also be swallowed by an ad, so the tap is repeated until
		// the toast says it is playing.
		for (int i = 0; i < 100 && !"Reproduciendo".equals(ShadowToast.getTextOfLatestToast()); i++)
			actividad.findViewById(R.id.musica).performClick();
		assertTrue(actividad.mp.isPlaying());
	}

	@Test
	public void aciertoSumaPremioYSigue() throws Exception {
		String[] campos = contestar(true);
		// Points start at 0, so after one right answer they must equal that question's prize.
		assertEquals(actividad.cantidad, actividad.puntos);
		pulsar(R.id.botoncontinuar, R.id.botonopcion1);
		// The next question must have written a new line.
		assertFalse(Arrays.equals(campos, linea()));
		assertEquals(linea()[2], texto(R.id.botonopcion1));
	}

	@Test
	public void falloLlevaAlRecord() throws Exception {
		irARecord();
		assertEquals("Has conseguido 0 puntos", texto(R.id.textopuntos));
	}

	@Test
	public void segundaPartidaEmpiezaDeCero() throws Exception {
		contestar(true);
		int puntos = actividad.puntos;
		pulsar(R.id.botoncontinuar, R.id.botonopcion1);
		// The second question is answered wrongly, so the record screen must show only the first
		// prize.
		irARecord();
		assertEquals("Has conseguido " + puntos + " puntos", texto(R.id.textopuntos));
		actividad.findViewById(R.id.cancelar).performClick();
		pulsar(R.id.individual, R.id.botonopcion1);
		assertEquals(0, actividad.o);
		contestar(true);
		// Points equal only the new prize, so nothing from the first game carries over.
		assertEquals(actividad.cantidad, actividad.puntos);
		pulsar(R.id.botoncontinuar, R.id.botonopcion1);
	}

	@Test
	public void enviarRecordLlegaAlServidor() throws Exception {
		// Port 0 lets the system choose a free port; getAddress reports the one actually bound.
		HttpServer servidor = ServidorRecords.iniciar(0);
		PausedExecutorService hilo = apuntarA(servidor.getAddress().getPort());
		try {
			contestar(true);
			pulsar(R.id.botoncontinuar, R.id.botonopcion1);
			irARecord();
			((TextView) actividad.findViewById(R.id.edusuario)).setText("Ana");
			((TextView) actividad.findViewById(R.id.edpassword)).setText("ana@correo.es");
			actividad.findViewById(R.id.enviar).performClick();
			// The menu is back even before the post runs, because the task is still parked on the
			// executor.
			assertNotNull(actividad.findViewById(R.id.individual));
			hilo.runAll();
			// The task's result toast is posted to the main looper, so the looper is idled before
			// the toast is checked.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("Puntuacion añadida", ShadowToast.getTextOfLatestToast());
			String pagina = new String(new URL("http://www.quizapp.example/android/numerados/sacarrecordscancionn.php").openStream().readAllBytes(), "UTF-8");
			assertTrue(pagina, pagina.contains("Ana: " + actividad.puntos + " puntos"));
		} finally {
			// Stops the server even when an assert fails, so the port is released.
			servidor.stop(0);
		}
	}

	@Test
	public void enviarSinDatosValidosSinRedOSinServidorAvisa() throws Exception {
		irARecord();
		((TextView) actividad.findViewById(R.id.edpassword)).setText("ana@correo.es");
		actividad.findViewById(R.id.enviar).performClick();
		// An empty user name is rejected before any network check.
		assertEquals("Escribe un valor válido", ShadowToast.getTextOfLatestToast());
		((TextView) actividad.findViewById(R.id.edusuario)).setText("Ana");
		((TextView) actividad.findViewById(R.id.edpassword)).setText("correo.es");
		actividad.findViewById(R.id.enviar).performClick();
		// The second invalid entry adds a second toast.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("Escribe un valor válido", ShadowToast.getTextOfLatestToast());
		((TextView) actividad.findViewById(R.id.edpassword)).setText("ana@correo.es");
		ConnectivityManager conexion = (ConnectivityManager) actividad.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo red = conexion.getActiveNetworkInfo();
		// With no active network the send fails at once with a third toast, and the record screen
		// stays.
		shadowOf(conexion).setActiveNetworkInfo(null);
		actividad.findViewById(R.id.enviar).performClick();
		assertEquals("Error de conexión", ShadowToast.getTextOfLatestToast());
		assertNotNull(actividad.findViewById(R.id.textopuntos));
		// Restores the network so the next send gets as far as a real connection attempt.
		shadowOf(conexion).setActiveNetworkInfo(red);
		// Binding and then closing a socket leaves a port with nothing listening, so the proxied
		// request is refused.
		ServerSocket cerrado = new ServerSocket(0);
		PausedExecutorService hilo = apuntarA(cerrado.getLocalPort());
		cerrado.close();
		actividad.findViewById(R.id.enviar).performClick();
		hilo.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		// The refused request yields the fourth toast, once the executor and the looper have run.
		assertEquals(4, ShadowToast.shownToastCount());
		assertEquals("Error de conexión", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelarVuelveAlMenu() throws Exception {
		irARecord();
		actividad.findViewById(R.id.cancelar).performClick();
		assertNotNull(actividad.findViewById(R.id.individual));
	}
}
