package adivina.la.cancionv;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app in Robolectric and prints the words of its main screen: mvn -q test -Dtest=Arranque */
@RunWith(RobolectricTestRunner.class)
public class Arranque {
	@Test
	public void arrancar() {
		MainActivity actividad = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The first child of android.R.id.content is the layout root; every child of it must be a
		// TextView, or the cast throws.
		ViewGroup menu = (ViewGroup) ((ViewGroup) actividad.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < menu.getChildCount(); i++)
			System.out.println(((TextView) menu.getChildAt(i)).getText());
	}
}
