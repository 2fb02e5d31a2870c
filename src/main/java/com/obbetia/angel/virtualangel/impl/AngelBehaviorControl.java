/*
 * Drives the angel view through its behaviours. Each behaviour method calls loadVoiceAnim, which
 * records the current behaviour, sets the view's repeat count and asks the subclass's lottieLoad
 * for a composition task. The shared task listener plays the composition when it arrives.
 * setAnimListener clears the view's listeners before adding its own, and it reports the first
 * start after a reset through showVoiceBar. Subclasses must set mAngelView before any behaviour
 * call and must supply lottieLoad.
 */
package com.obbetia.angel.virtualangel.impl;

import android.animation.Animator;
import android.content.Context;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.obbetia.angel.virtualangel.SkyAngelView;
import com.obbetia.angel.virtualangel.api.IAngelBehavior;
import com.obbetia.angel.virtualangel.api.ISkyAngelApi;
import com.obbetia.angel.virtualangel.bean.BehaviourProxy;
import com.obbetia.angel.virtualangel.controller.IAnimListener;
import com.obbetia.angel.voice.api.Log;

public abstract class AngelBehaviorControl implements IAngelBehavior, ISkyAngelApi {
    private static final String TAG = "AngelBehaviorControl";

    /**
     * Starts equal to DEF, so nothing counts as already playing.
     */
    private String mCurBehavior = "";
    private LottieTask<LottieComposition> mLastLottieCompositionLottieTask;
    /**
     * True once an animation has started since the last clearBehavior. It limits showVoiceBar to
     * one call.
     */
    private boolean isAppear;

    /**
     * A single shared instance, so it can be detached from the previous task when a newer
     * behaviour is requested.
     */
    LottieListener<LottieComposition> lottieCompositionLottieListener = new LottieListener<LottieComposition>() {
        @Override
        public void onResult(LottieComposition composition) {
            playAnim(composition);
        }
    };

    protected SkyAngelView mAngelView;
    protected Context mContext;

    public AngelBehaviorControl(Context context) {
        mContext = context.getApplicationContext();
    }

    private void playAnim(LottieComposition composition) {
        mAngelView.setComposition(composition);
        mAngelView.playAnimation();
    }

    @Override
    public void appear() {
        loadVoiceAnim(BehaviourProxy.APPEAR);
    }

    @Override
    public void broadcast() {
        loadVoiceAnim(BehaviourProxy.BROADCAST);
    }

    @Override
    public void broadcastEnd() {
        loadVoiceAnim(BehaviourProxy.BROADCAST_END);
    }

    @Override
    public void clearBehavior() {
        // isAppear is cleared so the next animation start calls showVoiceBar again. The task
        // listener is detached so a composition still loading will not start playing afterwards.
        mCurBehavior = BehaviourProxy.DEF;
        isAppear = false;
        if (mLastLottieCompositionLottieTask != null) {
            mLastLottieCompositionLottieTask.removeListener(lottieCompositionLottieListener);
        }
        mAngelView.removeAllAnimatorListeners();
        mAngelView.clearAnimation();
    }

    @Override
    public String getCurBehavior() {
        return mCurBehavior;
    }

    @Override
    public void hearFuzzy() {
        showIfViewGone();
        loadVoiceAnim(BehaviourProxy.HEAR_FUZZY);
    }

    @Override
    public void hearNone() {
        showIfViewGone();
        loadVoiceAnim(BehaviourProxy.HEAR_NONE);
    }

    @Override
    public void listen() {
        loadVoiceAnim(BehaviourProxy.LISTEN);
    }

    @Override
    public void loadVoiceAnim(String behaviour) {
        try {
            int repeatCount = BehaviourProxy.getRepeatCount(behaviour);
            // Only one-shot behaviours are deduplicated. Calling stand() twice ignores the second
            // call, while calling waiting() twice reloads it.
            if (-1 != repeatCount && mCurBehavior.equals(behaviour)) {
                Log.d(TAG, "loadLottieAnim: behavior is same , return!");
                return;
            }
            // Recorded before loading, so it changes even if lottieLoad then returns null.
            mCurBehavior = behaviour;
            // Detaching from the older task means a slow earlier load cannot override the newer
            // behaviour when it finishes.
            if (mLastLottieCompositionLottieTask != null) {
                mLastLottieCompositionLottieTask.removeListener(lottieCompositionLottieListener);
            }
            // Set on the view ahead of playAnim, which only assigns the composition and plays.
            mAngelView.setRepeatCount(repeatCount);
            mLastLottieCompositionLottieTask = lottieLoad(behaviour);
            if(mLastLottieCompositionLottieTask == null){
                Log.d(TAG, "loadLocalAnim: mLastLottieCompositionLottieTask is null!");
                return;
            }
            mLastLottieCompositionLottieTask.addListener(lottieCompositionLottieListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract LottieTask<LottieComposition> lottieLoad(String behaviour);

    @Override
    public void noSupport() {
        showIfViewGone();
        loadVoiceAnim(BehaviourProxy.NO_SUPPORT);
    }

    @Override
    public void parse() {
        loadVoiceAnim(BehaviourProxy.PARSE);
    }

    @Override
    public void parseStart() {
        loadVoiceAnim(BehaviourProxy.BEFORE_PARSE);
    }

    public void removeLottieListener() {
    }

    @Override
    public void sad() {
        showIfViewGone();
        loadVoiceAnim(BehaviourProxy.SAD);
    }

    @Override
    public void setAnimListener(final IAnimListener iAnimListener) {
        if (mAngelView != null) {
            // Removing everything first means a new call replaces the previous chain step instead
            // of adding to it.
            mAngelView.removeAllAnimatorListeners();
            mAngelView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    try {
                        // Runs showVoiceBar on the first start after construction or
                        // clearBehavior, before the caller's own start callback.
                        if (!isAppear) {
                            isAppear = true;
                            showVoiceBar();
                        }
                        if (null != iAnimListener) {
                            iAnimListener.onAnimStart();
                        }
                    } catch (Exception e) {
                        // Callback failures are printed and swallowed, so they do not propagate
                        // into the view's animator.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    try {
                        if (null != iAnimListener) {
                            iAnimListener.onAnimEnd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    @Override
    public void showIfViewGone() {
        // This discards any pending end listener. Where removeLottieListener clears the view's
        // listeners, as in VoiceAngelController, this listener also removes itself on the first
        // start, after any showVoiceBar call. In this base class the hook does nothing.
        setAnimListener(new IAnimListener() {
            @Override
            public void onAnimStart() {
                removeLottieListener();
            }
        });
    }

    public void showVoiceBar() {
    }

    @Override
    public void soundBroadcast() {
        loadVoiceAnim(BehaviourProxy.SOUND_BROADCAST);
    }

    @Override
    public void soundBroadcastEnd() {
        loadVoiceAnim(BehaviourProxy.SOUND_BROADCAST_END);
    }

    @Override
    public void soundBroadcastStart() {
        loadVoiceAnim(BehaviourProxy.SOUND_BROADCAST_BEFORE);
    }

    @Override
    public void stand() {
        loadVoiceAnim(BehaviourProxy.STAND);
    }

    @Override
    public void waiting() {
        loadVoiceAnim(BehaviourProxy.WAITING);
    }
}
