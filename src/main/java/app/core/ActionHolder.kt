/*
 * Bundles static date parsing and formatting helpers with a multi-purpose holder whose three
 * untyped slots are read according to kind. The no-argument constructor fills the slots with date
 * formats, and getInstance keeps one such holder in formatInstance so that formatToday can reuse
 * it. The class is also a JsonObjectCallback for a license request. onResponse reads third as the
 * LicenseActivity and first and second as the LicenseInput fields, stores that input in encoded
 * preferences on success, then shows either a QR payment guide or a syntax guide. API and JSON
 * errors go back to the same activity.
 */
package app.core

import com.selbevio.smss.data.model.LicenseInput
import com.selbevio.smss.data.model.Payment
import com.selbevio.smss.global.GlobalInfo
import com.selbevio.smss.ui.activity.LicenseActivity
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import org.json.JSONException
import org.json.JSONObject
import network.JsonObjectCallback
import network.ApiError
import logging.ErrorLogger
import app.prefs.AppSettings
import storage.Preferences as SecurePreferences
import util.StringUtils
import app.res.StringResources

/**
 * Kind 4 (getInstance()): the date helpers, with first = "dd-MM-yyyy", second =
 * "yyyy-MM-dd HH:mm:ss" and third = "HH:mm:ss". Kind 12 (LicenseActivity, result 12): the answer
 * to buyLicense, with third = the activity, first = the email and second = the phone number.
 * Library code merged into this class is kept apart in ActionHolderLeftover.kt.
 */
class ActionHolder : JsonObjectCallback {
    companion object {

        @JvmField
        var shared: ActionHolder? = null

        /**
         * Filled by getInstance on its first call; reassigning it replaces the formats that
         * formatToday reads.
         */
        @JvmField
        var formatInstance: ActionHolder? = null

        @JvmStatic
        fun parseServerDateTime(s: String?): Calendar? {
            // A new format is built on each call. Text that does not match the pattern is logged
            // and yields null.
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            try {
                val calendar = Calendar.getInstance()
                val date = format.parse(s)
                Objects.requireNonNull(date)
                calendar.time = date
                // The hour field rolls over into the day, so 20:30:00 on one day becomes 03:30:00
                // on the next.
                calendar.add(Calendar.HOUR, 7)
                return calendar
            } catch (e: ParseException) {
                ErrorLogger.log(e)
                GlobalInfo.logError(e)
            }
            return null
        }

        /** A server time ("yyyy-MM-dd HH:mm:ss", T already replaced): parseServerDateTime. */
        @JvmStatic
        fun parseCalendar(s: String?): Calendar? = parseServerDateTime(s)

        /**
         * Unlike parseServerDateTime, this applies no hour shift and uses the caller's format as
         * given. It returns null when parsing fails or yields no date.
         */
        @JvmStatic
        fun parseCalendar(s: String?, format: SimpleDateFormat): Calendar? {
            try {
                val date = format.parse(s)
                if (date != null) {
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    return calendar
                }
            } catch (e: ParseException) {
                ErrorLogger.log(e)
                GlobalInfo.logError(e)
            }
            return null
        }

        @JvmStatic
        fun formatDateTime(calendar: Calendar): String {
            // Prints the date day first and then the time, so the result does not parse back
            // through parseServerDateTime's year-first pattern.
            val format = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
            return format.format(calendar.time)
        }

        @JvmStatic
        fun formatToday(): String {
            val date = Date()
            val calendar = Calendar.getInstance()
            calendar.time = date
            // Reads the singleton's first slot, so only day-month-year is printed. The cast fails
            // if that slot has been replaced by something other than a SimpleDateFormat.
            return (getInstance().first as SimpleDateFormat).format(calendar.time)
        }

        @JvmStatic
        fun dayOfWeekLabel(): String {
            val date = Date(System.currentTimeMillis())
            val calendar = Calendar.getInstance()
            calendar.time = date
            // Calendar.DAY_OF_WEEK counts from 1 for Sunday, which gives "CN", while 2 to 7 give
            // "Thứ 2" to "Thứ 7". The value comes from a fresh calendar set to now.
            val label = when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                1 -> "CN"
                2 -> "Thứ 2"
                3 -> "Thứ 3"
                4 -> "Thứ 4"
                5 -> "Thứ 5"
                6 -> "Thứ 6"
                7 -> "Thứ 7"
                else -> ""
            }
            return label
        }

        /** parseCalendar(s, format), under the name some callers use. */
        @JvmStatic
        fun parseCalendarWithFormat(s: String?, format: SimpleDateFormat): Calendar? = parseCalendar(s, format)

        /**
         * Same result as dayOfWeekLabel.
         */
        @JvmStatic
        fun weekdayLabel(): String = dayOfWeekLabel()

        /**
         * Same result as formatToday.
         */
        @JvmStatic
        fun currentDateString(): String = formatToday()

        @JvmStatic
        fun getInstance(): ActionHolder {
            if (formatInstance == null) {
                formatInstance = ActionHolder()
            }
            return formatInstance!!
        }
    }

    /**
     * Decides how the slots are read. The no-argument constructor sets 4, and the license callback
     * expects its slots to match onResponse's casts.
     */
    @JvmField
    var kind: Int = 0

    /**
     * Readers cast these slots, so a slot holding the wrong type fails with ClassCastException
     * only when it is used.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    /** The kind-4 formats under the names some callers use: second, second and third. */
    @JvmField
    var dateFormat: Any? = null

    @JvmField
    var parseFormat: Any? = null

    @JvmField
    var displayFormat: Any? = null

    /**
     * Leaves every slot null, so formatToday or onResponse would fail on their casts with such an
     * instance.
     */
    constructor(kind: Int) {
        this.kind = kind;
    }

    constructor(kind: Int, first: Any?, second: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Takes the activity first but stores it in third. The Boolean is not stored.
     */
    constructor(third: Any?, first: Any?, second: Any?, kind: Int, int_or_bool: Boolean) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * All three formats use the default locale. dateFormat and parseFormat refer to the same
     * object as second.
     */
    constructor() {
        kind = 4
        first = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        second = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        third = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        dateFormat = second
        parseFormat = second
        displayFormat = third
    }


    override fun onResponse(response: JSONObject) {
        val licenseActivity = third as LicenseActivity
        // Loading is hidden before any JSON is read, so it is cleared on success, on failure and
        // on a parse error.
        licenseActivity.hideLoading()
        try {
            val s1 = response.getString("message")
            val i = response.getInt("status")
            // Only status 1 counts as success. Any other value shows message as an error.
            if (i == 1) {
                val appSettings: AppSettings = AppSettings.getInstance()
                val licenseInput: LicenseInput =
                    LicenseInput(first as String?, second as String?)
                val storage = appSettings.prefs as SecurePreferences
                val editor = storage.sharedPreferences.edit()
                val json = GlobalInfo.getInstance().gson.toJson(licenseInput)
                // Stores the gson JSON of LicenseInput under an encoded key with an encoded value.
                // apply writes in the background.
                editor.putString(SecurePreferences.encodeKey("licenseInput"), SecurePreferences.encodeValue(storage, json))
                editor.apply()
                // Takes the first quoted run of words in the message, e.g. "AB CD EF". Its quotes
                // are stripped before it becomes the payment syntax.
                val nvNm = StringUtils.firstMatch("\"(\\w+)\\s+(\\w+)\\s+(\\w*)(_)*(\\w*(@)*\\w*(\\.[a-z0-9]*){1,2})*\"", s1)
                // Takes the first number with dot-separated groups, such as 1.200.000. If there is
                // no such number, money is null and the syntax guide is shown instead.
                val money = StringUtils.toLong(StringUtils.firstMatch("([0-9]+(\\.[0-9]+)+)", s1))
                // A QR guide needs both the QR setting and a parsed amount; otherwise the plain
                // message is shown as a syntax guide.
                if (AppSettings.getInstance().isQrPay() && money != null) {
                    val payment = Payment()
                    payment.money = money
                    payment.syntax =
                        if (StringUtils.isEmpty(nvNm)) nvNm else nvNm.replace("\"", "")
                    licenseActivity.showPaymentGuide(
                        licenseActivity,
                        StringUtils.getString(StringResources.text_scan_qrpay),
                        s1, payment
                    )
                } else {
                    licenseActivity.showPaymentSyntaxGuide(licenseActivity, s1)
                }
                GlobalInfo.getInstance()
                GlobalInfo.getInstance()
                GlobalInfo.logToCrashlytics(GlobalInfo.getDeviceInfo() + " đã đăng ký thành công")
                licenseActivity.checkCurrentFragment()
            } else {
                // On failure the fragment is refreshed before the error message is shown.
                licenseActivity.checkCurrentFragment()
                licenseActivity.showError(s1)
                GlobalInfo.getInstance()
                GlobalInfo.getInstance()
                GlobalInfo.logToCrashlytics(GlobalInfo.getDeviceInfo() + " đã đăng ký thất bại")
            }
        } catch (e1: JSONException) {
            // A missing message or status key ends up here. The user sees a generic retry text
            // that includes the support contact.
            ErrorLogger.log(e1)
            licenseActivity.checkCurrentFragment()
            licenseActivity.showError("Có lỗi xảy ra, vui lòng thử lại sau hoặc liên hệ Zalo " + AppSettings.getInstance().getSupportContact() + " để được hỗ trợ.")
            GlobalInfo.getInstance()
            GlobalInfo.logError(e1)
        }
    }

    override fun onApiError(a: ApiError) {
        // API failures are passed to the activity held in third without reading any slot besides
        // it.
        val licenseActivity = third as LicenseActivity
        licenseActivity.showApiError(a)
    }

}
