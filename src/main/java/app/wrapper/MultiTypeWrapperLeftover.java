/*
 * Library internals that R8 merged into app.wrapper.MultiTypeWrapper (ContentInfoCompat,
 * WindowInsetsControllerCompat, AccessibilityNodeProviderCompat, the AppCompat font callback,
 * material's DockedToolbarLayout insets, coroutines' Task await and play-services-measurement's
 * session and consent code), cut out of it unchanged. No app code reaches them and they do not
 * compile against the public libraries, so this file stays out of the build. The app's types
 * (19, 18, 16) are in MultiTypeWrapper.java.
 */
package app.wrapper;

import android.app.ActivityManager;
import android.content.ClipData;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import com.google.android.material.dockedtoolbar.DockedToolbarLayout;
import accessibility.NodeInfo;
import accessibility.NodeProviderApi26;
import accessibility.NodeProviderBase;
import app.ui.chip.TaggedWrapper;
import coroutines.TaskContinuation;
import fonts.FontListener;
import graphics.EdgeInsets;
import java.util.EnumMap;
import java.util.Objects;
import results.ResultFactory;
import viewcompat.ContentInfoAccess;
import viewcompat.ControllerWrapper;
import viewcompat.WindowInsetsWrapper;
import app.core.AnalyticsController;
import app.core.EventLogger;
import app.core.AnalyticsHolder;
import app.core.Logger;
import app.core.ConsentType;
import app.core.SessionState;
import app.core.AnalyticsService;
import app.core.ConsentStatus;
import widget.ResultCallback;
import widget.InsetsPadding;
import widget.TextHelper;
import tasks.TaskListener;
import tasks.TaskResult;

/**
 * Every member works through the single value field, whose class is set by the constructor that
 * ran: type 7 holds a ContentInfo, 8 a ControllerWrapper or TaggedWrapper, 9 an EnumMap from
 * ConsentType to ConsentStatus, 11 an AnalyticsController and 14 a node provider. Each method
 * casts value without checking type, so calling it on a wrapper of another kind throws
 * ClassCastException. The task, font, insets and session callbacks expect classes that none of
 * these constructors stores, so value must be assigned before they run.
 */
final class MultiTypeWrapperLeftover { // the members below were MultiTypeWrapper's; its original declaration was:
/*
public class MultiTypeWrapper implements ResultCallback, ContentInfoAccess, TaskListener, FontListener, PaymentResultCallback,
        JsonResponseCallback {
*/

    /**
     * Leaves value null; the caller must assign it before any callback that casts it runs.
     */
    public MultiTypeWrapper(int type, boolean b) {
        this.type = type;
    }

    /**
     * Returns the very object the ContentInfo constructor stored, not a copy. On a wrapper of
     * another type the cast throws.
     */
    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) value;
    }

    @Override
    public void onTaskComplete(TaskResult task) {
        // The exception is read once and decides the branch. Each completion therefore ends in
        // exactly one of three calls on the continuation held in value: resume with the result,
        // resume with a failure, or cancel.
        Exception exception = task.getException();
        // An exception takes precedence over the canceled flag. A failure resumes with a failure
        // result, and only an exception-free canceled task calls cancel.
        if (exception == null) {
            if (task.canceled) {
                ((TaskContinuation) value).cancel(null);
            } else {
                ((TaskContinuation) value).resume(task.getResult());
            }
        } else {
            ((TaskContinuation) value).resume(ResultFactory.failure(exception));
        }
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        TextHelper wrapObj = (TextHelper) value;
        // Layout is recalculated only when setTypefaceInternal returns true.
        if (wrapObj.setTypefaceInternal(typeface)) {
            wrapObj.recalculate(false);
        }
    }

    public NodeInfo getFontCallback(int style) {
        return null;
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View v, WindowInsetsWrapper insets, InsetsPadding initialPadding) {
        DockedToolbarLayout wrapObj = (DockedToolbarLayout) value;
        Boolean handleBottom = wrapObj.u;
        Boolean handleTop = wrapObj.i;
        // Only when both edges are explicitly false are the insets passed through untouched. Null
        // means no explicit setting.
        if (handleTop != null && handleBottom != null && !handleTop && !handleBottom) {
            return insets;
        }
        // Only the top and bottom of this inset set are used. Left and right insets are never
        // applied by this method.
        EdgeInsets systemInsets = insets.impl.getInsets(655);
        int bottomInset = systemInsets.bottom;
        int topInset = systemInsets.top;
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // Without an explicit setting, insets apply only on the docked edge of a fitting layout
        int defaultTop = DockedToolbarLayout.a(wrapObj, layoutParams, 48) && handleTop == null && wrapObj.getFitsSystemWindows() ? topInset : 0;
        // The bottom default mirrors the top one. It uses 80 where the top uses 48, and the bottom
        // inset instead of the top.
        int defaultBottom = DockedToolbarLayout.a(wrapObj, layoutParams, 80) && handleBottom == null && wrapObj.getFitsSystemWindows() ? bottomInset : 0;
        // An explicit setting wins over the default. Example: handleBottom is null, the bottom
        // check passes, the layout fits system windows and bottomInset is 48, so bottomPadding
        // becomes 48.
        int bottomPadding = handleBottom != null ? (handleBottom ? bottomInset : 0) : defaultBottom;
        int topPadding = handleTop != null ? (handleTop ? topInset : 0) : defaultTop;
        // Adds to initialPadding in place, so the object passed in holds the new padding
        // afterwards. Example: top 8 plus topInset 24 gives 32.
        int paddingTop = initialPadding.top += topPadding;
        int paddingBottom = initialPadding.bottom += bottomPadding;
        // Start and end padding pass through from initialPadding unchanged, so only the vertical
        // padding grows with the insets.
        v.setPaddingRelative(initialPadding.start, paddingTop, initialPadding.end, paddingBottom);
        // The insets object is returned as received on both paths, with nothing subtracted from
        // it.
        return insets;
    }

    @Override
    public ClipData getClip() {
        // Valid only for type 7, where value is a ContentInfo.
        return ((ContentInfo) value).getClip();
    }

    /**
     * Like getClip, getFlags and getSource read straight from the wrapped ContentInfo. They throw
     * on a wrapper whose value is not one.
     */
    @Override
    public int getFlags() {
        return ((ContentInfo) value).getFlags();
    }

    @Override
    public int getSource() {
        return ((ContentInfo) value).getSource();
    }

    public NodeInfo getFontCallbackFor(int cookie) {
        return null;
    }

    public boolean performAction(int pos, int length, Bundle bundle) {
        return false;
    }

    /**
     * Acts only when the session has expired. It always marks a new session as pending, but begins
     * one only if this process is at foreground importance. Otherwise the flag stays set for a
     * later startSession.
     */
    public void checkForeground() {
        AnalyticsHolder wrapObj = (AnalyticsHolder) value;
        // The thread check runs before any storage is read. Unlike startSession, no initialization
        // check is made here.
        wrapObj.checkOnWorkerThread();
        AnalyticsController wrapInstance = (AnalyticsController) wrapObj.controller;
        SessionState sessionState = wrapInstance.storage;
        AnalyticsController.checkStorage(sessionState);
        // Expiry is judged against the current wall clock, and beginSession later reads the clock
        // again. The session's timestamp can therefore be a few milliseconds past the one checked
        // here.
        if (sessionState.isSessionExpired(System.currentTimeMillis())) {
            sessionState = wrapInstance.storage;
            AnalyticsController.checkStorage(sessionState);
            sessionState.startNewSession.set(true);

            final ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(appProcessInfo);
            // getMyMemoryState fills the info for this process, and only exact foreground
            // importance counts. A visible or service importance leaves the session pending.
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                Logger logger = wrapInstance.logger;
                AnalyticsController.checkLogger(logger);
                logger.verbose.log("Detected application was in foreground");

                beginSession(System.currentTimeMillis());
            }
        }
    }

    public boolean isDebugLogging() {
        // Here value is the AnalyticsController that the two-argument service constructor stores.
        AnalyticsController wrapObj = (AnalyticsController) value;
        Logger logger = wrapObj.logger;
        AnalyticsController.checkLogger(logger);
        // The answer comes from the platform's per-tag log level, which defaults to INFO. This is
        // false unless that level was set to DEBUG or VERBOSE for the logger's tag.
        return Log.isLoggable(logger.getTag(), Log.DEBUG);
    }

    /**
     * Expiry marks a new session and resets the tracker. The activity time is updated before the
     * flag is read, so a session left pending by checkForeground also starts here.
     */
    public void startSession(long timestampMillis) {
        AnalyticsHolder wrapObj = (AnalyticsHolder) value;
        wrapObj.checkOnWorkerThread();
        // Only this entry point requires initialization; checkForeground and beginSession check
        // the thread alone.
        wrapObj.checkInitialized();
        AnalyticsController wrapInstance = (AnalyticsController) wrapObj.controller;
        SessionState sessionState = wrapInstance.storage;
        AnalyticsController.checkStorage(sessionState);
        // Expiry is tested against the caller's timestamp rather than the current clock. The
        // tracker is reset only when the session expired.
        if (sessionState.isSessionExpired(timestampMillis)) {
            AnalyticsController.checkStorage(sessionState);
            sessionState.startNewSession.set(true);
            wrapInstance.getSessionTracker().reset();
        }
        AnalyticsController.checkStorage(sessionState);
        // Every call records the timestamp as the latest activity, so the next expiry check
        // measures from it. beginSession then writes the same value again.
        sessionState.lastActivityTime.set(timestampMillis);
        if (sessionState.startNewSession.get()) {
            beginSession(timestampMillis);
        }
    }

    /**
     * value must be the consent EnumMap of a type 9 wrapper. The new status replaces any earlier
     * one for that type, and a null consentType throws NullPointerException from EnumMap. Example:
     * code 20 is not listed, so UNSET is stored.
     */
    public void setConsentStatus(ConsentType consentType, int code) {
        // -20 and 0 both map to API. Any code not listed becomes UNSET.
        ConsentStatus consentStatus = switch (code) {
            case -30 -> ConsentStatus.TCF;
            case -20, 0 -> ConsentStatus.API;
            case -10 -> ConsentStatus.MANIFEST;
            case 30 -> ConsentStatus.INITIALIZATION;
            default -> ConsentStatus.UNSET;
        };
        ((EnumMap) value).put(consentType, consentStatus);
    }

    /**
     * Does nothing while the controller is disabled, so a pending new-session flag stays set.
     */
    public void beginSession(long timestampMillis) {
        AnalyticsHolder wrapObj = (AnalyticsHolder) value;
        wrapObj.checkOnWorkerThread();
        AnalyticsController wrapInstance = (AnalyticsController) wrapObj.controller;
        // While the controller is disabled, not even lastActivityTime is written and no events are
        // sent.
        if (wrapInstance.isEnabled()) {
            SessionState sessionState = wrapInstance.storage;
            AnalyticsController.checkStorage(sessionState);
            sessionState.lastActivityTime.set(timestampMillis);
            // Elapsed realtime only feeds the log line; the stored times and the events all use
            // timestampMillis.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Logger logger = wrapInstance.logger;
            AnalyticsController.checkLogger(logger);
            logger.verbose.log(elapsedRealtime, "Session started, time");
            // The session id is in whole seconds. Example: 1700000123456 ms gives 1700000123.
            long sessionId = timestampMillis / 1000L;
            Long sessionIdValue = sessionId;
            EventLogger eventLogger = wrapInstance.eventLogger;
            AnalyticsController.checkComponent(eventLogger);
            // The _sid property is set before the _s event is logged, and the pending flag is
            // cleared only after both.
            eventLogger.setUserProperty("auto", timestampMillis, sessionIdValue, "_sid");
            AnalyticsController.checkStorage(sessionState);
            // Storage keeps the same whole-second id that the property and the _s event carry.
            sessionState.sessionId.set(sessionId);
            sessionState.startNewSession.set(false);
            Bundle params = new Bundle();
            params.putLong("_sid", sessionId);
            AnalyticsController.checkComponent(eventLogger);
            // The _s event shares timestampMillis and the origin auto with the _sid property set
            // above.
            eventLogger.logEvent(timestampMillis, params, "auto", "_s");
            // The referrer is read only after the flag has been cleared. TextUtils.isEmpty treats
            // a null referrer the same as an empty one.
            String firstOpenSource = sessionState.firstOpenReferrer.get();
            // The _ssr event is sent only when a first-open referrer was stored.
            if (!TextUtils.isEmpty(firstOpenSource)) {
                Bundle sourceParams = new Bundle();
                sourceParams.putString("_ffr", firstOpenSource);
                AnalyticsController.checkComponent(eventLogger);
                eventLogger.logEvent(timestampMillis, sourceParams, "auto", "_ssr");
            }
        }
    }

    /**
     * Stores the status as given, replacing any earlier entry for key. Unlike setConsentStatus
     * there is no code mapping, and a null key throws NullPointerException.
     */
    public void putConsentState(ConsentType key, ConsentStatus status) {
        ((EnumMap) value).put(key, status);
    }

    /*
     * For the consent state, each consent type in declaration order contributes its status code,
     * after a leading "1".
     */
    @Override
    public String toString() {
        // Type 7 shows the wrapped ContentInfo. Type 9 builds the consent string, and other types
        // use the default form.
        return switch (this.type) {
            case 7 -> "ContentInfoCompat{" + (ContentInfo) value + "}";
            case 9 -> {
                StringBuilder sb = new StringBuilder("1");
                // The loop walks ConsentType.values(), not the map. Positions therefore follow the
                // enum's declaration order, and adding a constant lengthens every string by its
                // code.
                for (ConsentType consent : ConsentType.values()) {
                    ConsentStatus status = (ConsentStatus) ((EnumMap) value).get(consent);
                    // Consent types missing from the map count as UNSET, so the string always has
                    // one code per type.
                    if (status == null) status = ConsentStatus.UNSET;
                    sb.append(status.code);
                }
                yield sb.toString();
            }
            default -> super.toString();
        };
    }

    /**
     * Stores only the controller, which isDebugLogging casts value back to.
     */
    public MultiTypeWrapper(AnalyticsService service, AnalyticsController controller) {
        type = 11;
        this.value = controller;
    }

    /**
     * Copies into a new map so later puts here do not change mapToCopy. A null map throws from
     * putAll.
     */
    public MultiTypeWrapper(EnumMap mapToCopy) {
        type = 9;
        // An empty source gives an empty consent state, for which toString writes UNSET's code for
        // every type.
        value = new EnumMap<ConsentType, ConsentStatus>(ConsentType.class);
        ((EnumMap<ConsentType, ConsentStatus>) value).putAll((EnumMap<ConsentType, ConsentStatus>) mapToCopy);
    }

    public MultiTypeWrapper(View view) {
        type = 8;
        // From API 30 a ControllerWrapper holds the view. Earlier versions use TaggedWrapper.
        if (Build.VERSION.SDK_INT >= 30) {
            ControllerWrapper controllerWrapper = new ControllerWrapper(view, 11);
            controllerWrapper.view = view;
            value = controllerWrapper;
        } else {
            value = new TaggedWrapper(view, 11);
        }
    }

    public MultiTypeWrapper(WindowInsetsController insetsController) {
        type = 8;
        // Wraps the given controller directly, with no view.
        ControllerWrapper controllerWrapper = new ControllerWrapper(null, 11);
        // WindowInsetsController exists only from API 30, so this constructor serves only those
        // versions, and the wrapper's view stays null.
        controllerWrapper.controller = insetsController;
        value = controllerWrapper;
    }

    public MultiTypeWrapper(int type) {
        this.type = type;
        // Type 9 starts with an empty consent map. Type 14 gets a node provider chosen by API
        // level and bound to this wrapper. Every other type starts with null.
        switch (type) {
            case 9:
                value = new EnumMap<ConsentType, ConsentStatus>(ConsentType.class);
                break;
            case 14:
                if (Build.VERSION.SDK_INT >= 26) {
                    // this is handed to the provider while the constructor is still running. type
                    // is already set at that point, and value is assigned only when the provider's
                    // constructor returns.
                    value = new NodeProviderApi26(this);
                } else {
                    value = new NodeProviderBase(this);
                }
                break;
            default:
                value = null;
                break;
        }
    }

    public MultiTypeWrapper(ContentInfo contentInfo) {
        type = 7;
        // Rejects null at construction, so the ContentInfo getters never see a null value.
        value = (ContentInfo) Objects.requireNonNull(contentInfo);
    }

}
