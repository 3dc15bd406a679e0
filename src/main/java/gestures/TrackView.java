package gestures;

import android.content.Context;
import android.view.View;

/**
 * Layer over the camera preview for a tracking animation; stop() ends whatever animation runs.
 */
public class TrackView extends View {

    public TrackView(Context context) {
        super(context);
    }

    public void stop() {
        clearAnimation();
    }
}
