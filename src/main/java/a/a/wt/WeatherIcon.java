/*
 * Turns a numeric weather condition code into a small drawable resource id through one switch;
 * WeatherActivity uses it for the current condition and for every forecast row.
 */
package a.a.wt;

import a.a.R;

public class WeatherIcon {

    // Maps a weather condition code to its small icon resource
    public static int getIconResource(int code){
        // Every branch, default included, reassigns id, so the returned value always comes from
        // the switch.
        int id = R.drawable.ic_weather_small_fine;
        switch (code){
            case 0:
                id = R.drawable.ic_weather_small_tornado;
                break;
            case 1:
                id = R.drawable.ic_weather_small_typhoon;
                break;
            case 2:
                id = R.drawable.ic_weather_small_violent_storm;
                break;
            case 3:
                id = R.drawable.ic_weather_small_thunderstorm;
                break;
            // Six codes share the thundershower icon, e.g. 4, 37 and 47 all return it.
            case 4:
            case 37:
            case 38:
            case 39:
            case 45:
            case 47:
                id = R.drawable.ic_weather_small_thundershower;
                break;
            // Codes 5, 15 and 18 share the sleety icon.
            case 5:
            case 15:
            case 18:
                id = R.drawable.ic_weather_small_sleety;
                break;
            // Codes 6, 7 and 35 share the rain-with-hail icon.
            case 6:
            case 7:
            case 35:
                id = R.drawable.ic_weather_small_rain_clip_hail;
                break;
            case 8:
                id = R.drawable.ic_weather_small_freezing_dreezing;
                break;
            case 9:
                id = R.drawable.ic_weather_small_drizzle;
                break;
            case 10:
                id = R.drawable.ic_weather_small_freezing_rain;
                break;
            // Codes 11, 12 and 40 share the shower icon.
            case 11:
            case 12:
            case 40:
                id = R.drawable.ic_weather_small_shower;
                break;
            case 13:
            case 14:
            case 46:
                id = R.drawable.ic_weather_small_snow_shower;
                break;
            // Code 16 and code 42 below return the same snow drawable through separate cases.
            case 16:
                id = R.drawable.ic_weather_small_snow;
                break;
            case 17:
                id = R.drawable.ic_weather_small_hail;
                break;
            case 19:
                id = R.drawable.ic_weather_small_dust;
                break;
            // Codes 20 and 22 both show fog, while 21 between them gets the mist icon.
            case 20:
            case 22:
                id = R.drawable.ic_weather_small_fog;
                break;
            case 21:
                id = R.drawable.ic_weather_small_mist;
                break;
            case 23:
                id = R.drawable.ic_weather_small_gale;
                break;
            case 24:
                id = R.drawable.ic_weather_small_windy;
                break;
            case 25:
            case 26:
                id = R.drawable.ic_weather_small_cold;
                break;
            // Five codes share the cloudy icon: 27 to 30 and 44.
            case 27:
            case 28:
            case 29:
            case 30:
            case 44:
                id = R.drawable.ic_weather_small_cloudy;
                break;
            // These codes return the same drawable as the default, so listing them changes nothing
            // but makes the mapping explicit.
            case 31:
            case 32:
            case 36:
                id = R.drawable.ic_weather_small_fine;
                break;
            case 33:
            case 34:
                id = R.drawable.ic_weather_small_clear;
                break;
            case 41:
            case 43:
                id = R.drawable.ic_weather_small_heavy_snow;
                break;
            case 42:
                id = R.drawable.ic_weather_small_snow;
                break;
            // Any unlisted code, including negatives and anything above 47, falls back to the fine
            // icon.
            default:
                id = R.drawable.ic_weather_small_fine;
        }
        return id;
    }
}
