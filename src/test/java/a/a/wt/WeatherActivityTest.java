/*
 * Exercises WeatherActivity against JSON stored in the "LocationInfo" and "WeatherInfo"
 * preferences, the code-to-icon lookup in WeatherIcon, and the screen's close path. The first test
 * writes both preference files before building the activity, so the screen finds them during
 * setup; the city stored with the weather matches the location's city. The last test runs the
 * activity to destroy, reports a closed interstitial, then drains every started intent, looking
 * for ResultActivity.
 */
package a.a.wt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.a.R;
import a.a.ad.AdMananger;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void showsCityWeatherAndOneRowPerForecastDay() {
        Application app = RuntimeEnvironment.getApplication();
        // Both files name London, so the stored weather belongs to the stored location's city.
        app.getSharedPreferences("LocationInfo", 0).edit().putString("info", "{\"city\":\"London\"}").commit();
        app.getSharedPreferences("WeatherInfo", 0).edit().putString("city", "London")
                .putString("info", "{\"query\":{\"results\":{\"channel\":"
                + "{\"item\":{\"condition\":{\"code\":11,\"text\":\"Showers\",\"temp\":\"50\"},\"forecast\":["
                + "{\"day\":\"Mon\",\"code\":11,\"low\":\"45\",\"high\":\"53\"},"
                + "{\"day\":\"Tue\",\"code\":20,\"low\":\"43\",\"high\":\"51\"}]}}}}}").commit();
        View root = Robolectric.buildActivity(WeatherActivity.class).setup().get().findViewById(R.id.root_layout);

        assertEquals("London", text(root, R.id.tv_adress));
        assertEquals("Showers", text(root, R.id.tv_temp_text));
        assertEquals("50\u2109", text(root, R.id.tv_temperature));
        assertEquals("45\u2109 ~ 53\u2109", text(root, R.id.tv_temp_raund));
        // Code 11 gives the small shower icon; the drawable's shadow reports the resource id it
        // was created from.
        assertEquals(R.drawable.ic_weather_small_shower,
                shadowOf(((ImageView) root.findViewById(R.id.iv_weather_icon)).getDrawable()).getCreatedFromResId());
        LinearLayout days = (LinearLayout) root.findViewById(R.id.layout_day);
        // Each day is followed by a divider.
        assertEquals(4, days.getChildCount());
        // Child 2 is the second day, because children alternate as day, divider, day, divider.
        assertEquals("Tue", text(days.getChildAt(2), R.id.tv_day));
        assertEquals("43\u2109 ~ 51\u2109", text(days.getChildAt(2), R.id.tv_temp));
    }

    @Test
    public void iconsAreSharedAndFallBack() {
        // Codes 47, 42 and 0 have their own icons, while 3200 and -1 both get the fine icon as the
        // fallback.
        assertEquals(R.drawable.ic_weather_small_thundershower, WeatherIcon.getIconResource(47));
        assertEquals(R.drawable.ic_weather_small_snow, WeatherIcon.getIconResource(42));
        assertEquals(R.drawable.ic_weather_small_tornado, WeatherIcon.getIconResource(0));
        assertEquals(R.drawable.ic_weather_small_fine, WeatherIcon.getIconResource(3200));
        assertEquals(R.drawable.ic_weather_small_fine, WeatherIcon.getIconResource(-1));
    }

    @Test
    public void closingOpensTheNextScreen() {
        Robolectric.buildActivity(WeatherActivity.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Closes the interstitial if one showed; with none, the screen has already moved on.
        AdMananger.getInstance().notifyInterstitialClosed();
        shadowOf(Looper.getMainLooper()).idle();
        // Becomes true once any started intent names ResultActivity; intents without a component
        // are skipped.
        boolean opened = false;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            opened |= intent.getComponent() != null
                    && ResultActivity.class.getName().equals(intent.getComponent().getClassName());
        }
        assertTrue(opened);
    }
}
