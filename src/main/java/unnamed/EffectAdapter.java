package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The filters strip: one icon for each filter, the chosen one framed in black, as in the
 * backgrounds strip.
 */
public class EffectAdapter extends BackgroundAdapter {

    public EffectAdapter(Context context, ArrayList<Integer> icons) {
        super(toArray(icons), context);
    }

    private static int[] toArray(ArrayList<Integer> icons) {
        int[] ids = new int[icons.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = icons.get(i);
        }
        return ids;
    }
}
