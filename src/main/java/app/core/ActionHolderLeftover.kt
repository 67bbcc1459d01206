// Library code cut out of ActionHolder.kt: measurement
// upload and telemetry callbacks, Glide FactoryPools, InputContentInfoCompat, ViewModelProvider,
// lifecycle dispatch, constraintlayout solver parts and a protobuf encoder (kinds 0, 2, 7, 8, 10,
// 13, 14, 16). Not compiled (listed among the library internals); no job reaches it. Text as it was.
package app.core

import android.content.ClipDescription
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.widget.FrameLayout
import com.google.android.gms.common.internal.MethodInvocation
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.measurement.internal.zzaf
import com.google.android.gms.measurement.internal.zzom
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import app.pool.Pool
import app.pool.LockedPool
import app.base.PaymentResultCallback
import app.net.PaymentResult
import app.log.ErrorLogger
import app.storage.SecurePreferences
import app.util.StringUtils2
import app.factory.Factory
import app.factory.Poolable
import app.factory.Resetter
import app.input.ContentInfoSource
import app.lifecycle.LifecycleEvent
import app.lifecycle.LifecycleSource
import app.lifecycle.ModelFactory
import app.lifecycle.ModelKeys
import app.lifecycle.ModelStore
import app.lifecycle.ScopedModel
import app.extras.EmptyExtras
import app.extras.MutableExtras
import app.creation.Extras
import app.dispatch.FrameCall
import app.frame.ExtensionImpl33
import app.frame.ExtensionImpl34
import app.frame.FrameHost
import app.widgets.SizeBehaviour
import app.widgets.Widget
import app.widgets.WidgetContainer
import app.analyzer.MeasureResult
import app.measure.MeasureWidget
import app.telemetry.TelemetryClient
import app.options.TelemetryOptions
import app.api.ApiSettings
import app.tasks.CallbackExecutors
import app.listener.TelemetryListener
import app.runnable.TaskRunnable
import app.encoding.BaseEncoder
import app.encoding.Encoder
import app.encoding.EncoderException
import app.encoder.EncoderContext

/**
 * The meaning of first, second and third depends on the constructor, and kind records which one
 * ran (4 date formats, 7 lifecycle dispatch, 8 model store, 14 widget container, 16 frame layout).
 * Each method casts the fields to what its constructor stored, so calling it on another kind
 * throws ClassCastException.
 */
class ActionHolder : UploadCallback, NetworkCallback, ContentInfoSource, Pool<Any?>, PaymentResultCallback {

    /**
     * Kind 0 serves logTelemetry: first keeps the controller, second the telemetry client built
     * with the measurement:api options, and third the elapsed-realtime time of the last log.
     */
    constructor(context: Context, controller: AnalyticsController) {
        kind = 0
        // -1 means no telemetry has been logged yet, which logTelemetry treats as "log now".
        third = AtomicLong(-1L)
        val options = TelemetryOptions("measurement:api")
        second = TelemetryClient(context, TelemetryClient.API, options, ApiSettings.DEFAULT)
        first = controller
    }
    /**
     * Kind 7 serves postDispatch. The no-argument Handler binds to the Looper of the constructing
     * thread, so this must run on a thread that has one, and posted calls run on that thread;
     * third starts null, so the first postDispatch has nothing earlier to run.
     */
    constructor(owner: LifecycleSource) {
        kind = 7
        first = androidx.lifecycle.a_2(owner)
        second = Handler()
    }

    /**
     * Kind 8 serves get: first is the store whose map holds models by key, second the factory that
     * builds missing ones, and third the extras that every creation starts from.
     */
    constructor(
        store: ModelStore,
        factory: ModelFactory,
        defaultCreationExtras: Extras
    ) {
        kind = 8
        first = store
        second = factory
        third = defaultCreationExtras
    }

    /**
     * Kind 16: the view is cast to FrameHost, so a FrameLayout that does not implement it throws
     * ClassCastException here; second and third then hold the same view object.
     */
    constructor(v: FrameLayout) {
        kind = 16
        val host = v as FrameHost
        var extension: Any? = null
        val sdkVer = Build.VERSION.SDK_INT
        // Below API 33, first stays null.
        if (sdkVer >= 34) extension = ExtensionImpl34()
        else if (sdkVer >= 33) extension = ExtensionImpl33()

        this.first = extension
        this.second = host as FrameLayout
        this.third = v
    }

    /**
     * Delegates to the three-argument form, so the kind is 8 and each creation starts from the
     * empty extras plus the key.
     */
    constructor(store: ModelStore, factory: ModelFactory) : this(store, factory, EmptyExtras.INSTANCE)

    /**
     * Kind 14 serves the layout methods: first collects match-constraint children
     * (updateHierarchy), second is the one MeasureResult that measure reuses, and third is the
     * container laid out by solveLinearSystem.
     */
    constructor(w: WidgetContainer) {
        kind = 14
        first = ArrayList<Any>()
        second = MeasureResult()
        this.third = w
    }

    /**
     * For pool use, third must hold the LockedPool, first the Factory and second the Resetter used
     * by release. Paired with release, a Poolable's isReleased is false while it is lent out and
     * true once handed back.
     */
    override fun acquire(): Any? {
        // Serves a pooled instance first and falls back to the factory only when the pool is
        // empty.
        var instance = (third as LockedPool<Any?>).acquire()
        if (instance == null) {
            // With verbose logging off, a null from the factory is returned as is.
            instance = (first as Factory<Any?>).create()
            // With verbose logging on, instance!! throws if the factory returned null.
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                // remains of a verbose log of the created class
                instance!!.javaClass.toString()
            }
        }
        if (instance is Poolable) {
            // Cleared on every acquire so that release can flag the instance again.
            instance.getVerifier().isReleased = false
        }
        return instance
    }

    override fun requestPermission() {
    }

    /**
     * For content-info use, first holds the content Uri, second the ClipDescription and third the
     * link Uri; getContentInfo always returns null and requestPermission does nothing.
     */
    override fun getDescription(): ClipDescription? {
        return second as ClipDescription?
    }

    override fun getContentInfo(): Any? {
        return null
    }

    override fun getContentUri(): Uri? {
        return first as Uri?
    }

    override fun getLinkUri(): Uri? {
        return third as Uri?
    }

    /**
     * The instance is marked released and reset even when the pool is full and the call returns
     * false.
     */
    override fun release(instance: Any?): Boolean {
        if (instance is Poolable) {
            instance.getVerifier().isReleased = true
        }

        (second as Resetter<Any?>).reset(instance)
        // Returns the pool's own answer; when it is false the pool kept nothing and the already
        // reset instance stays with the caller.
        return (third as LockedPool<Any?>).release(instance)
    }

    /**
     * Returns the model stored under str when it has class c1, else builds one with the factory,
     * stores it under str and clears whatever it displaced.
     */
    fun get(c1: Class<*>, str: String): ScopedModel {
        val factory = second as ModelFactory
        val store = first as ModelStore
        val models = store.map
        // A missing key gives null and isInstance(null) is false, so an absent model is always
        // created.
        val viewModel = models[str]

        // A stored model under str is reused only if it is an instance of c1; otherwise it is
        // replaced.
        if (c1.isInstance(viewModel)) {
            return viewModel as ScopedModel
        }

        val creationExtras = MutableExtras(third as Extras)
        (creationExtras.map as LinkedHashMap<Any?, Any?>).put(ModelKeys.KEY, str)
        // A factory object that lacks an implementation of createWithExtras throws
        // AbstractMethodError at this call, and the class-only create is used instead; the extras,
        // including the key, are then not passed.
        val created = try {
            factory.createWithExtras(c1, creationExtras)
        } catch (e: AbstractMethodError) {
            factory.create(c1)
        }
        // put hands back the model it replaced, which is cleared only after the new one is in the
        // map; a replaced model of another class is cleared too.
        val oldViewModel = models.put(str, created) as ScopedModel?
        oldViewModel?.clear()
        return created
    }

    /**
     * A new EncoderContext is built on each call around out, the two class-keyed maps and third;
     * only the top-level object is looked up here, in first.
     */
    @Throws(IOException::class)
    fun encode(o: Any, out: ByteArrayOutputStream) {
        val encoders = first as HashMap<Class<*>, Encoder>
        val encoderContext =
            EncoderContext(out, encoders, second as HashMap<Class<*>, Any>, third as Encoder)
        // Lookup uses the exact runtime class, so a subclass without its own entry throws
        // EncoderException.
        val encoder: BaseEncoder = encoders[o.javaClass]
            ?: throw EncoderException("No encoder for " + o.javaClass.toString())
        encoder.encode(o, encoderContext)
    }

    /**
     * Runs after the upload of one stored row: it classifies the response, queues a status update
     * for the row on the service client, logs it, and finally publishes the status through second
     * to any waiting threads.
     */
    override fun onUploadComplete(code: Int, error: Throwable?, body: ByteArray?) {
        val component = first as UploadComponent
        component.checkThread()
        val record = third as zzom
        val uStatus: UploadStatus

        // 200, 204 and 304 count as success only when no exception was reported.
        if ((code == 200 || code == 204 || code == 304) && error == null) {
            val logger = (component.controller as AnalyticsController).logger
            AnalyticsController.checkInitialized(logger)
            logger.verbose.logValue(record.zza, "[sgtm] Upload succeeded for row_id")
            uStatus = UploadStatus.SUCCESS
        } else {
            val logger = (component.controller as AnalyticsController).logger
            AnalyticsController.checkInitialized(logger)
            logger.error.log("[sgtm] Upload failed for row_id. response, exception", record.zza, code, error)
            // The flag is a comma-separated list compared as strings. With "429,503", code 503
            // gives BACKOFF and code 500 gives FAILURE.
            val retryResponseCodes = (AnalyticsFlags.backoffResponseCodes.get(null) as String).split(",")
            // Entries are compared untrimmed, so with "429, 503" the entry " 503" matches no code
            // and 503 gives FAILURE.
            if (retryResponseCodes.contains(code.toString()))
                uStatus = UploadStatus.BACKOFF
            else uStatus = UploadStatus.FAILURE
        }

        val statusRef = second as AtomicReference<UploadStatus?>
        val serviceClient = (component.controller as AnalyticsController).getServiceClient()
        val rowId = record.zza
        val statusUpdate = zzaf(rowId, uStatus.code, record.zzf)
        // Both checks run before the app info is built and the update is queued, so if either
        // throws, nothing is queued and the status is not published.
        serviceClient.assertThread()
        serviceClient.assertInitialized()
        val appInfo = serviceClient.buildAppInfo(true)
        serviceClient.enqueue(TaskRunnable(serviceClient, appInfo, statusUpdate, 13, false))
        val logger = (component.controller as AnalyticsController).logger
        AnalyticsController.checkInitialized(logger)
        logger.verbose.log("[sgtm] Updated status for row_id", rowId, uStatus)

        // The status is set under the monitor and notifyAll wakes every thread waiting on
        // statusRef, so a woken waiter sees the new status.
        synchronized(statusRef) {
            statusRef.set(uStatus)
            (statusRef as Object).notifyAll()
        }
    }

    override fun onRequestComplete(p0: String?, code: Int, ex: Throwable?, result: ByteArray?, map: MutableMap<String?, MutableList<String?>?>?) {
        when (kind) {
            // Kind 2 hands the whole result to the dispatcher. Other kinds treat first as the app
            // id and second as a QueuedBatch.
            2 -> {
                (third as UploadDispatcher).handleUploadResult(true, code, ex, result, first as String, second as ArrayList<*>)
            }
            else -> {
                // These casts and the two checks below run before the try, so if any of them
                // throws, the finally does not run and dispatcher.uploading is left as it was.
                val rowId: Long = (second as QueuedBatch).rowId
                val dispatcher = third as UploadDispatcher
                val appId = first as String
                dispatcher.scheduler().checkOnWorkerThread()
                dispatcher.ensureReady()

                try {
                    // A null body is treated as empty, so the failure snippet below is an empty
                    // string.
                    val body: ByteArray = result ?: ByteArray(0)
                    // Unlike onUploadComplete, 304 is not a success here.
                    if ((code == 200 || code == 204) && ex == null) {
                        val store = dispatcher.queueStore
                        UploadDispatcher.checkRegistered(store)
                        // On success the row leaves the queue; the failure path below keeps it and
                        // marks it for retry instead.
                        store.deleteQueued(rowId)
                        dispatcher.logger().verbose.log("Successfully uploaded batch from upload queue. appId, status", appId, code)
                        val monitor = dispatcher.networkMonitor
                        UploadDispatcher.checkRegistered(monitor)
                        // While connected, more queued batches for the same app are uploaded right
                        // away instead of waiting for the scheduler.
                        if (monitor.isConnected()) {
                            val pendingStore = dispatcher.queueStore
                            UploadDispatcher.checkRegistered(pendingStore)
                            if (pendingStore.hasPending(appId)) {
                                dispatcher.uploadNext(appId)
                                return
                            }
                        }
                        dispatcher.scheduleNextUpload()
                        return
                    }
                    // String(bytes, charset) replaces malformed UTF-8 with replacement characters
                    // instead of throwing, so any body can be logged.
                    val text = String(body, StandardCharsets.UTF_8)
                    // Logs at most the first 32 characters of the body.
                    val snippet = text.substring(0, Math.min(32, text.length))
                    // When an exception was reported, it is logged in place of the body snippet.
                    dispatcher.logger().warn.log(
                        "Network upload failed. Will retry later. appId, status, error", appId, code,
                        if (ex == null) snippet else ex
                    )
                    val store = dispatcher.queueStore
                    UploadDispatcher.checkRegistered(store)
                    store.markRetry(rowId)
                    dispatcher.scheduleNextUpload()
                } finally {
                    // Also runs on the early returns above, so the uploading flag is always
                    // cleared before pending work is processed.
                    dispatcher.uploading = false
                    dispatcher.processPending()
                }
            }
        }
    }

    /**
     * positions must be sorted ascending, with first holding the period at each position and third
     * the accumulated integral there. The result is the integral of the piecewise-linear period up
     * to x.
     */
    fun integrate(time: Double): Double {
        var x = time
        var ret = 0.0
        // Clamps x to [0, 1].
        if (x < 0.0) {
            x = 0.0
        } else if (x > 1.0) {
            x = 1.0
        }
        val positions = second as DoubleArray
        // x must fall within positions: a first position above 0 lets x = 0 give insertion 0 and
        // index-2 = -1, and a last position below 1 lets x = 1 give index-1 = size; both throw
        // ArrayIndexOutOfBoundsException.
        var index = Arrays.binarySearch(positions, x)
        // An exact hit past the first position returns 1.0, and a hit at index 0 returns 0.
        if (index > 0) {
            ret = 1.0
        } else if (index != 0) {
            val periods = first as FloatArray
            // binarySearch returned -(insertion)-1, so index-2 and index-1 are the points on each
            // side. With positions [0, 1], periods [1, 3], third[0] 0 and x 0.5: index 2, vel 2,
            // ret = 0.5 + 0.25 = 0.75.
            index = -index
            val start = periods[index - 2]
            val end = periods[index - 1]
            val startV = positions[index - 2]
            val endV = positions[index - 1]
            // vel is the slope of the period between the two points, so the period at t is start +
            // vel·(t − startV).
            val vel = (end - start) / (endV - startV)
            // Integrating that line from startV to x gives (start − vel·startV)·(x − startV) plus
            // vel·(x² − startV²)/2, added next; third[index-2] supplies everything before startV.
            ret = (third as DoubleArray)[index - 2] + (start - vel * startV) * (x - startV)
            ret += (x * x - startV * startV) * vel / 2
        }
        return ret
    }

    /**
     * first and second must have equal lengths and second must be sorted, since length comes from
     * first while the search and shift use second. With positions [0.0, 1.0] and 0.5: binarySearch
     * gives -2, index 1, the copy is [0.0, 1.0, 0.0], the shift gives [0.0, 1.0, 1.0] and the
     * store gives [0.0, 0.5, 1.0].
     */
    fun addPoint(position: Double, value: Float) {
        val length = (first as FloatArray).size
        var index = Arrays.binarySearch((second as DoubleArray), position)
        if (index < 0) {
            // On an exact match, the new point is inserted before the existing one.
            index = -index - 1
        }

        // 3 arrays are expanded to 'currentLength + 1' length
        // insertionPoint is the position for the new point.
        second = Arrays.copyOf((second as DoubleArray), length + 1)
        first = Arrays.copyOf((first as FloatArray), length + 1)
        // The accumulated integrals are replaced by zeros of the new length.
        third = DoubleArray(length + 1)

        // old: [..., 0.1, 0.3, .....]
        // new: [..., 0.1, (0.2), 0.3, .....]
        // To insert 0.2, move all elements (index >= insertionPoint) to (index+1)
        System.arraycopy((second as DoubleArray), index, (second as DoubleArray), index + 1, length - index)

        // Now it's possible to set insert item at index=insertionPoint
        (second as DoubleArray)[index] = position
        (first as FloatArray)[index] = value
    }

    /**
     * integrate returns the cycles elapsed up to time and phase is added in cycles, so phase 0.25
     * shifts the wave by a quarter period; the result stays within [-1, 1].
     */
    fun getValue(time: Double, phase: Double): Double {
        // For example, an integral of 0.75 with phase 0 gives sin(1.5π) = -1.
        return Math.sin(Math.PI * 2 * (integrate(time) + phase))
    }

    /**
     * Kind 10 prints the positions (second) then the periods (first); every other kind uses
     * Object's text of class name and hash.
     */
    override fun toString(): String {
        return when (kind) {
            10 -> {
                "pos =" + Arrays.toString((second as DoubleArray)) + " period=" + Arrays.toString(
                    (first as FloatArray)
                ) }
            else -> super.toString()
        }
    }

    /**
     * Synchronized, so concurrent callers cannot both pass the 30-minute check with the same
     * timestamp.
     */
    @Synchronized
    fun logTelemetry(resultStatusCode: Int, latencyMillis: Int, startTimeMillis: Long, endTimeMillis: Long) {
        // elapsedRealtime counts from boot including deep sleep and does not jump with wall-clock
        // changes, so the 30-minute gap holds across clock edits.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val lastTime = third as AtomicLong
        // log only if no time is recorded or it is older than 30 minutes
        if (lastTime.get() == -1L || elapsedRealtime - lastTime.get() > 1800000L) {
            val client = second as TelemetryClient
            // The caller's status, start and end times and latency are packed into a single
            // invocation, which is sent as a one-element TelemetryData list.
            val info = MethodInvocation(
                36301,
                resultStatusCode,
                0,
                startTimeMillis,
                endTimeMillis,
                null,
                null,
                0,
                latencyMillis
            )

            val telemetryData = TelemetryData(
                0,
                Arrays.asList(info)
            )
            val task = client.log(telemetryData)
            // The listener, given this holder and the time of this call, is attached to the log
            // task through CallbackExecutors.DEFAULT.
            val listener = TelemetryListener(this, elapsedRealtime)
            task.addListener(CallbackExecutors.DEFAULT, listener)
        }
    }

    /**
     * Sizes container with its minimums lifted and then restored, and lays out the container held
     * in third with pass set; with kind 14 that is the constructor's container, which may differ
     * from the argument.
     */
    fun solveLinearSystem(container: WidgetContainer, pass: Int, width: Int, height: Int) {
        val cLeft = container.minWidth
        val cRight = container.minHeight
        // Minimums are zeroed so the new width and height are applied without them. They are
        // restored afterwards, with negative values clamped to 0.
        container.minWidth = 0
        container.minHeight = 0

        container.setWidth(width)
        container.setHeight(height)
        container.minWidth = if (cLeft >= 0) cLeft else 0
        container.minHeight = if (cRight >= 0) cRight else 0

        (third as WidgetContainer).pass = pass
        (third as WidgetContainer).layout()
    }

    fun updateHierarchy(container: WidgetContainer) {
        val dimensionBehaviours = first as ArrayList<Widget>
        // Rebuilt from scratch on each call: it keeps only the children that use MATCH_CONSTRAINT
        // on either axis.
        dimensionBehaviours.clear()

        // The count is read once, so the children must not change while the loop runs.
        val widgetsCount = container.children.size
        for (i in 0 until widgetsCount) {
            val widget = container.children[i] as Widget
            if (widget.dimensionBehaviour[0] == SizeBehaviour.MATCH_CONSTRAINT ||
                widget.dimensionBehaviour[1] == SizeBehaviour.MATCH_CONSTRAINT
            ) {
                dimensionBehaviours.add(widget)
            }
        }
        // The graph is flagged even when the list comes out the same, so every call marks it
        // invalidated.
        container.dependencyGraph.invalidated = true
    }

    fun measure(p: Int, h: MeasureWidget, f: Widget): Boolean {
        // A single MeasureResult is reused for every measure call, so each field is overwritten
        // before use.
        val atomic = second as MeasureResult

        val d = f.dimensionBehaviour
        val m = f.resolvedMatchConstraintDefault

        atomic.horizontalBehaviour = d[0]
        atomic.verticalBehaviour = d[1]
        atomic.horizontalDimension = f.getWidth()
        atomic.verticalDimension = f.getHeight()
        atomic.measuredNeedsSolverPass = false
        atomic.measureStrategy = p

        // Both flags test MATCH_CONSTRAINT, and a side uses its ratio only when it is
        // match-constraint and dimensionRatio is above 0.
        val isWrapContentHorizontal = (atomic.horizontalBehaviour == SizeBehaviour.MATCH_CONSTRAINT)
        val isWrapContentVertical = (atomic.verticalBehaviour == SizeBehaviour.MATCH_CONSTRAINT)
        val horizontalUseRatio = isWrapContentHorizontal && f.dimensionRatio > 0f
        val verticalUseRatio = isWrapContentVertical && f.dimensionRatio > 0f

        // A ratio-driven side with default 4 is measured as FIXED.
        if (horizontalUseRatio && m[0] == 4) {
            // For example, a match-constraint width with ratio 1.5 and default 4 reaches h.measure
            // as FIXED, with the widget's current width in horizontalDimension.
            atomic.horizontalBehaviour = SizeBehaviour.FIXED
        }
        if (verticalUseRatio && m[1] == 4) {
            atomic.verticalBehaviour = SizeBehaviour.FIXED
        }

        // h reads the behaviours and dimensions set above and fills the measured fields, which are
        // copied back onto f; measuredNeedsSolverPass stays false unless h sets it.
        h.measure(f, atomic)
        f.setWidth(atomic.measuredWidth)
        f.setHeight(atomic.measuredHeight)
        f.hasBaseline = atomic.measuredHasBaseline
        f.setBaselineDistance(atomic.measuredBaseline)

        // Reset so the shared result carries no strategy into the next call.
        atomic.measureStrategy = 0
        return atomic.measuredNeedsSolverPass
    }

    /**
     * Any call from the previous postDispatch is run directly on the caller's thread first, even
     * if the Handler has not reached it; the new call is stored in third and posted at the front
     * of the queue, ahead of other pending messages.
     */
    fun postDispatch(e: LifecycleEvent?) {
        (third as FrameCall?)?.run()
        val call = FrameCall(first as androidx.lifecycle.a_2, e)
        third = call
        (second as Handler).postAtFrontOfQueue(call)
    }
}
