package com.dortefen.xxzl.face;

import android.util.Base64;

/**
 * Leads the user through the asked actions in turn (1 blink, 2 open the mouth, 3 shake the head,
 * 4 nod, others: hold still). The detector sees no expression, so an action counts as done when
 * the face has stayed in the outline for HOLD_FRAMES frames; a photo of each is kept.
 */
public class ActionHandler extends FaceResultHandler {

    /**
     * Each action needs 10 frames that reach this handler. Frames stopped before it do not reset
     * the count, so they need not be in a row.
     */
    public static final int HOLD_FRAMES = 10;

    public static class Factory implements HandlerFactory {
        public final int[] actions;

        public Factory(int[] actions) {
            // With no actions, the first frame that reaches this handler ends the run with
            // success.
            this.actions = actions == null ? new int[0] : actions;
        }

        @Override
        public FaceResultHandler create(FaceActivity activity) {
            return new ActionHandler(actions, FaceActivity.getFaceHelper(activity));
        }
    }

    public final int[] actions;
    public final FaceHelper helper;
    private int current;
    private int held;

    public ActionHandler(int[] actions, FaceHelper helper) {
        super(true);
        this.actions = actions;
        this.helper = helper;
    }

    public static String tipOf(int action) {
        switch (action) {
            case 1:
                return "请眨眨眼";
            case 2:
                return "请张张嘴";
            case 3:
                return "请缓慢摇头";
            case 4:
                return "请缓慢点头";
            default:
                return "请保持不动";
        }
    }

    @Override
    public void onResult(Object o) {
        if (!(o instanceof LiveDetector.Frame)) {
            forward(o);
            return;
        }
        if (current < actions.length) {
            helper.showTip(tipOf(actions[current]));
            // The 10th frame held for an action is the one whose photo is kept; held then restarts
            // at 0 for the next action.
            if (++held < HOLD_FRAMES) {
                return;
            }
            FaceSession.addImage(Base64.encodeToString(((LiveDetector.Frame) o).jpeg, Base64.NO_WRAP));
            held = 0;
            current++;
        }
        // the frame that completes the last action ends the run; later frames are dropped
        if (current == actions.length) {
            // Pushing current past the length keeps the success from being sent twice.
            current++;
            forward(new AuditResult(FaceStatus.SUCCESS));
        }
    }
}
