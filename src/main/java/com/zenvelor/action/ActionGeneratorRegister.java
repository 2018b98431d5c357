package com.zenvelor.action;

import com.zenvelor.action.effect.BeautyAction;
import com.zenvelor.action.effect.BlendAction;
import com.zenvelor.action.effect.BlurAction;
import com.zenvelor.action.effect.ColorMaskAction;
import com.zenvelor.action.effect.GifMaskAction;
import com.zenvelor.action.effect.GrayAction;
import com.zenvelor.action.effect.HSVAction;
import com.zenvelor.action.effect.InvertAction;
import com.zenvelor.action.effect.LayoutAction;
import com.zenvelor.action.effect.MonoChromeAction;
import com.zenvelor.action.effect.RGBAction;
import com.zenvelor.action.filter.FashionAction;
import com.zenvelor.action.filter.GradientAction;
import com.zenvelor.action.filter.SunshineAction;
import com.zenvelor.action.filter.WarmAction;
import com.zenvelor.action.lut.Lut3DAction;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.IUnProguard;

/**
 * Registers every action (and the keyframe interpolator) under its name, so the edit JSON and the
 * timeline can make them by name. Registering twice keeps the first registration.
 */
public class ActionGeneratorRegister implements IUnProguard {
    /**
     * Calling this again changes nothing, since every name that is already registered is skipped.
     */
    public static void register() {
        // Names given as literals must equal the names the JSON uses. The others come from each
        // class's NAME, so renaming a NAME changes its key.
        register("BaseTwoInputAction", new BaseTwoInputAction.EntityGenerator());
        register("CoverAction", new CoverAction.EntityGenerator());
        register("CubeAction", new CubeAction.EntityGenerator());
        register("FadeColorAction", new FadeColorAction.EntityGenerator());
        register(JitterAction.NAME, new JitterAction.EntityGenerator());
        // The keyframe interpolator is registered with the actions and looked up by name in the
        // same way.
        register(LinearInterpolator.NAME, new LinearInterpolator.Generator());
        register(OpenGLAction.NAME, new OpenGLAction.EntityGenerator());
        register("SoulOutAction", new SoulOutAction.EntityGenerator());
        register("SplitFourScreenAction", new SplitFourScreenAction.EntityGenerator());
        register(TransitionAction.NAME, new TransitionAction.EntityGenerator());
        register("TransitionBlurAction", new TransitionBlurAction.EntityGenerator());
        register("TransitionFadeAction", new TransitionFadeAction.EntityGenerator());
        register("TransitionMirrorAction", new TransitionMirrorAction.EntityGenerator());
        register("TransitionMoveAction", new TransitionMoveAction.EntityGenerator());
        register("TransitionPushPullZoomAction", new TransitionPushPullZoomAction.EntityGenerator());
        register(TransitionRotateAction.NAME, new TransitionRotateAction.EntityGenerator());
        register(TransitionWaterRippleAction.NAME, new TransitionWaterRippleAction.EntityGenerator());
        register(TransitionWipeAction.NAME, new TransitionWipeAction.EntityGenerator());
        register(WipeRightAction.NAME, new WipeRightAction.WipeRightActionGenerator());
        register(BeautyAction.NAME, new BeautyAction.BeautyGenerator());
        register(BlendAction.NAME, new BlendAction.BlendActionGenerator());
        register(BlurAction.NAME, new BlurAction.BlurActionGenerator());
        register(ColorMaskAction.NAME, new ColorMaskAction.ColorMaskActionGenerator());
        register(GifMaskAction.NAME, new GifMaskAction.GifMaskActionGenerator());
        register(GrayAction.NAME, new GrayAction.GrayActionGenerator());
        register(HSVAction.NAME, new HSVAction.HSVActionGenerator());
        register(InvertAction.NAME, new InvertAction.InvertActionGenerator());
        register(LayoutAction.NAME, new LayoutAction.LayoutActionGenerator());
        register(MonoChromeAction.NAME, new MonoChromeAction.MonoChromeActionGenerator());
        register(RGBAction.NAME, new RGBAction.RGBActionGenerator());
        // Filters and lookup tables register through their Factory classes, which are the same
        // generator type.
        register(FashionAction.NAME, new FashionAction.Factory());
        register(GradientAction.NAME, new GradientAction.Factory());
        register(SunshineAction.NAME, new SunshineAction.Factory());
        register(WarmAction.NAME, new WarmAction.Factory());
        register(Lut3DAction.NAME, new Lut3DAction.Factory());
    }

    private static void register(String name, EntityGeneratorProtocol.EntityGenerator generator) {
        // A name already taken keeps its first generator, so an earlier registration, from here or
        // elsewhere, wins over this one.
        if (EntityGeneratorProtocol.getGenerator(name) != null) {
            return;
        }
        try {
            EntityGeneratorProtocol.registerGenerator(name, generator);
        } catch (Exception e) {
            // A failing registration is only printed, so the remaining names are still registered.
            e.printStackTrace();
        }
    }
}
