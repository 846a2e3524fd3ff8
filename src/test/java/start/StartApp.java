/*
 * Starts a FokertServer, points the static ServerSettings.baseUrl at it before MainActivity is
 * built, then runs the main looper so the first screen settles. The visible texts are printed by
 * walking the decor view, which is then drawn into a bitmap saved as PNG. The finally block stops
 * the server even when setup or drawing throws.
 */
package start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api.ServerSettings;

import hu.talrevex.fokertapp.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.FokertServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the replacement server, runs MainActivity against it,
 * prints the texts of the first screen and saves a PNG screenshot. Not one of the tests: surefire
 * runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // fokert.port is read as a system property, 0 when unset.
        FokertServer server = FokertServer.start(Integer.getInteger("fokert.port", 0));
        ServerSettings.baseUrl = server.url();
        System.out.println("Server: " + server.url());
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            // The decor view must already have a size: createBitmap throws on a zero width or
            // height.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            String file = System.getProperty("fokert.screenshot", "target/start.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file);
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // isShown also requires every ancestor to be visible; texts print in depth-first tree
        // order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
