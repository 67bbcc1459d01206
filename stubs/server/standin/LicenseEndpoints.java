/*
 * Stand-in for the app server's licence endpoints, the ones the licence screen calls
 * (com.selbevio.smss.ui.activity.LicenseActivity and its callbacks): verifyLicense,
 * verifyExtensionLicense, trialLicense, checkTrialLicense (the trial re-check), buyLicense,
 * extendLicense and getNotify, and the QR image service that syncData's qrpay_template points at
 * (qr?amount=...&syntax=..., drawn with zxing core). Installed on an AppServer (its constructor
 * calls install); each answer is made from the request, the server's clock and the data file.
 *
 * This server grants nothing. verifyLicense and verifyExtensionLicense refuse every key with the
 * app's error body {"status": 0, "message"}; trialLicense and checkTrialLicense answer the device's
 * trial as blocked (is_valid 0); buyLicense and extendLicense only open an unpaid order and answer
 * {"status": 1, "message"} with the amount and the transfer text (payment syntax) in the message.
 * getNotify answers the data file's "licenseNotices" meant for the contact ("to": "*" or the email
 * or phone number).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public final class LicenseEndpoints {
    /** The side of the QR image, in pixels. */
    public static final int QR_SIZE = 300;

    private final AppServer server;
    /** The trial each device was given (device id -> Trial object as the app reads it). */
    private final Map<String, JsonObject> trials = new ConcurrentHashMap<>();
    /** The orders opened so far: code, kind ("buy" or "extend"), months, amount, syntax, deviceId. */
    private final List<JsonObject> orders = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextTrialId = new AtomicInteger(1);
    private final AtomicInteger nextOrder = new AtomicInteger(1001);

    private LicenseEndpoints(AppServer server) {
        this.server = server;
    }

    /** Adds the licence endpoints to the server. */
    public static LicenseEndpoints install(AppServer server) {
        LicenseEndpoints endpoints = new LicenseEndpoints(server);
        server.handle("verifyLicense", endpoints::verifyLicense);
        server.handle("verifyExtensionLicense", endpoints::verifyExtensionLicense);
        server.handle("trialLicense", endpoints::trialLicense);
        server.handle("checkTrialLicense", endpoints::checkTrialLicense);
        server.handle("buyLicense", endpoints::buyLicense);
        server.handle("extendLicense", endpoints::extendLicense);
        server.handle("getNotify", endpoints::getNotify);
        server.handle("qr", endpoints::qr);
        return endpoints;
    }

    /** The orders opened so far, oldest first. */
    public List<JsonObject> orders() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject order : orders) {
            copy.add(order.deepCopy());
        }
        return copy;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** The app's answer with a status and a message: {"status", "message"}. */
    private static AppServer.Answer message(int status, String message) {
        return AppServer.Answer.error(200, status, message);
    }

    /** verifyLicense {email, phoneNumber, licenseKey, deviceId, applicationId}: every key is refused. */
    private AppServer.Answer verifyLicense(AppServer.Request request) {
        AppServer.Answer refused = AppServer.check(request);
        if (refused != null) {
            return refused;
        }
        String licenseKey = request.field("licenseKey");
        if (isEmpty(licenseKey)) {
            return AppServer.Answer.error(400, 1, "Bạn chưa nhập mã kích hoạt");
        }
        return message(0, "Mã kích hoạt " + licenseKey.trim() + " không tồn tại hoặc không dùng được trên thiết bị này, "
                + "vui lòng kiểm tra lại hoặc đăng ký mã kích hoạt mới.");
    }

    /**
     * verifyExtensionLicense {id, deviceId, licenseKey, email, phoneNumber, applicationId}: the
     * stored licence is answered as expired.
     */
    private AppServer.Answer verifyExtensionLicense(AppServer.Request request) {
        AppServer.Answer refused = AppServer.check(request);
        if (refused != null) {
            return refused;
        }
        String licenseKey = request.field("licenseKey");
        if (isEmpty(licenseKey)) {
            return AppServer.Answer.error(400, 1, "Thiếu mã kích hoạt");
        }
        return message(0, "Mã kích hoạt " + licenseKey.trim() + " đã hết hạn, vui lòng gia hạn mã kích hoạt để tiếp tục sử dụng ứng dụng.");
    }

    /**
     * trialLicense {deviceId, licenseKey, appVersion, deviceName, platform, applicationId,
     * trialDate}: the device's trial, made on its first request (trialDate days from now) and
     * always blocked (is_valid 0). A later request gets the same trial.
     */
    private AppServer.Answer trialLicense(AppServer.Request request) {
        AppServer.Answer refused = AppServer.check(request);
        if (refused != null) {
            return refused;
        }
        String licenseKey = request.field("licenseKey");
        if (isEmpty(licenseKey)) {
            return AppServer.Answer.error(400, 1, "Thiếu mã dùng thử");
        }
        int days;
        try {
            JsonElement trialDate = request.body.get("trialDate");
            days = trialDate == null || trialDate.isJsonNull() ? 1 : trialDate.getAsInt();
        } catch (RuntimeException e) {
            return AppServer.Answer.error(400, 1, "Số ngày dùng thử không hợp lệ");
        }
        if (days < 1) {
            return AppServer.Answer.error(400, 1, "Số ngày dùng thử không hợp lệ");
        }
        String deviceName = request.field("deviceName");
        JsonObject trial = trials.computeIfAbsent(request.field("deviceId"), id -> {
            LocalDateTime now = LocalDateTime.now(server.clock());
            JsonObject made = new JsonObject();
            made.addProperty("id", nextTrialId.getAndIncrement());
            made.addProperty("license_key", licenseKey.trim());
            made.addProperty("create_date", now.format(AppServer.TIMESTAMP));
            made.addProperty("device_name", deviceName);
            made.addProperty("expire_date", now.plusDays(days).format(AppServer.TIMESTAMP));
            made.addProperty("is_valid", 0);
            return made;
        });
        return AppServer.Answer.json(200, trial.deepCopy());
    }

    /**
     * checkTrialLicense {trialId, deviceId, licenseKey, appVersion, deviceName, platform,
     * applicationId}: the device's trial with that id, still blocked; a trial this server did not
     * give is refused with 400.
     */
    private AppServer.Answer checkTrialLicense(AppServer.Request request) {
        AppServer.Answer refused = AppServer.check(request);
        if (refused != null) {
            return refused;
        }
        JsonObject trial = trials.get(request.field("deviceId"));
        JsonElement trialId = request.body.get("trialId");
        if (trial == null || trialId == null || trialId.isJsonNull()
                || !trial.get("id").getAsString().equals(trialId.getAsString())) {
            return AppServer.Answer.error(400, 1, "Không tìm thấy thông tin dùng thử của thiết bị này");
        }
        return AppServer.Answer.json(200, trial.deepCopy());
    }

    /**
     * buyLicense {email, deviceId, deviceName, appVersion, phoneNumber, expireMonth, platform,
     * applicationId, firebaseToken}: opens an unpaid order for the pack of expireMonth months
     * (an enabled pack of the data file's service_packs) and answers its amount and transfer text.
     */
    private AppServer.Answer buyLicense(AppServer.Request request) {
        AppServer.Answer refused = AppServer.check(request);
        if (refused != null) {
            return refused;
        }
        String contact = contact(request);
        if (contact == null) {
            return message(0, "Bạn chưa nhập số điện thoại hoặc địa chỉ email");
        }
        int months;
        try {
            months = Integer.parseInt(String.valueOf(request.field("expireMonth")).trim());
        } catch (NumberFormatException e) {
            return message(0, "Gói đăng ký không hợp lệ, vui lòng chọn lại gói đăng ký.");
        }
        JsonObject pack = pack(months);
        if (pack == null) {
            return message(0, "Gói " + months + " tháng hiện chưa được hỗ trợ, vui lòng chọn gói đăng ký khác.");
        }
        String code = "DK" + nextOrder.getAndIncrement();
        String syntax = code + " " + months + "T " + contact;
        String price = price(pack);
        addOrder(code, "buy", months, price, syntax, request);
        return message(1, "Đơn đăng ký " + pack.get("name").getAsString().toLowerCase(Locale.ROOT) + " (mã đơn " + code
                + ") đang chờ thanh toán. Vui lòng chuyển khoản " + price + " với nội dung \""
                + syntax + "\", mã kích hoạt sẽ được gửi đến bạn sau khi thanh toán được xác nhận.");
    }

    /**
     * extendLicense {id, deviceId, licenseKey, email, phoneNumber, appVersion, applicationId,
     * firebaseToken}: opens an unpaid order for 30 more days (the price of the 1-month pack).
     */
    private AppServer.Answer extendLicense(AppServer.Request request) {
        AppServer.Answer refused = AppServer.check(request);
        if (refused != null) {
            return refused;
        }
        String licenseKey = request.field("licenseKey");
        if (isEmpty(licenseKey)) {
            return message(0, "Thiếu mã kích hoạt cần gia hạn");
        }
        JsonObject pack = pack(1);
        if (pack == null) {
            return message(0, "Gia hạn mã kích hoạt hiện chưa được hỗ trợ, vui lòng thử lại sau.");
        }
        String contact = contact(request);
        String code = "GH" + nextOrder.getAndIncrement();
        String syntax = code + " 30N " + (contact == null ? licenseKey.trim().replaceAll("\\W", "") : contact);
        String price = price(pack);
        addOrder(code, "extend", 1, price, syntax, request);
        return message(1, "Yêu cầu gia hạn mã kích hoạt " + licenseKey.trim() + " thêm 30 ngày (mã đơn " + code
                + ") đang chờ thanh toán. Vui lòng chuyển khoản " + price + " với nội dung \""
                + syntax + "\", mã kích hoạt sẽ được gia hạn sau khi thanh toán được xác nhận.");
    }

    /**
     * getNotify {email, phoneNumber, deviceId, platform, applicationId, firebaseToken, encrypted}:
     * the data file's licenceNotices meant for every contact ("to": "*") or for this email or
     * phone number, as LicenseNotification objects.
     */
    private AppServer.Answer getNotify(AppServer.Request request) {
        AppServer.Answer refused = AppServer.check(request);
        if (refused != null) {
            return refused;
        }
        String email = request.field("email");
        String phone = request.field("phoneNumber");
        if (isEmpty(email) && isEmpty(phone)) {
            return AppServer.Answer.error(400, 1, "Thiếu số điện thoại hoặc địa chỉ email");
        }
        JsonArray answer = new JsonArray();
        synchronized (server.data) {
            JsonArray notices = server.data.getAsJsonArray("licenseNotices");
            if (notices != null) {
                for (JsonElement element : notices) {
                    JsonObject notice = element.getAsJsonObject();
                    String to = notice.has("to") ? notice.get("to").getAsString() : "*";
                    if (to.equals("*") || (!isEmpty(email) && to.equalsIgnoreCase(email.trim()))
                            || (!isEmpty(phone) && to.equals(phone.trim()))) {
                        JsonObject copy = notice.deepCopy();
                        copy.remove("to");
                        answer.add(copy);
                    }
                }
            }
        }
        return AppServer.Answer.json(200, answer);
    }

    /**
     * qr?amount=...&syntax=... (GET, as Glide loads qrpay_template): a PNG QR code holding the
     * transfer: the data file's qrpay bank, account number and name, the amount and the text.
     */
    private AppServer.Answer qr(AppServer.Request request) throws IOException {
        Map<String, String> params = query(request.query);
        String amount = params.get("amount");
        String syntax = params.get("syntax");
        if (isEmpty(amount) || !amount.matches("[0-9]+") || isEmpty(syntax)) {
            return AppServer.Answer.error(400, 1, "Thiếu số tiền hoặc nội dung chuyển khoản");
        }
        String content;
        synchronized (server.data) {
            JsonObject syncData = server.data.getAsJsonObject("syncData");
            content = text(syncData, "qrpay_bank_name") + "\n" + text(syncData, "qrpay_bank_number") + "\n"
                    + text(syncData, "qrpay_bank_account_name") + "\n" + amount + "\n" + syntax;
        }
        BitMatrix matrix;
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 2);
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
        } catch (WriterException e) {
            return AppServer.Answer.error(400, 1, "Không thể tạo mã QR");
        }
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new AppServer.Answer(200, "image/png", png.toByteArray());
    }

    /** The phone number, else the email (lower case, as the app's syntax pattern reads it). */
    private static String contact(AppServer.Request request) {
        String phone = request.field("phoneNumber");
        String email = request.field("email");
        if (!isEmpty(phone)) {
            return phone.trim().replaceAll("\\s", "");
        }
        return isEmpty(email) ? null : email.trim().toLowerCase(Locale.ROOT);
    }

    /** The enabled pack of that many months in the data file's service_packs, or null. */
    private JsonObject pack(int months) {
        synchronized (server.data) {
            JsonArray packs = server.data.getAsJsonObject("syncData").getAsJsonArray("service_packs");
            if (packs != null) {
                for (JsonElement element : packs) {
                    JsonObject pack = element.getAsJsonObject();
                    if (pack.get("value").getAsInt() == months && pack.get("status").getAsInt() == 1
                            && pack.has("price") && !isEmpty(pack.get("price").getAsString())) {
                        return pack.deepCopy();
                    }
                }
            }
        }
        return null;
    }

    /** The pack's price as the app shows it: "100.000" gets the currency unit, "100.000đ" stays. */
    private String price(JsonObject pack) {
        String price = pack.get("price").getAsString().trim();
        return price.matches("[0-9.,]+") ? price + currencyUnit() : price;
    }

    private String currencyUnit() {
        synchronized (server.data) {
            String unit = text(server.data.getAsJsonObject("syncData"), "currency_unit");
            return unit.isEmpty() ? "đ" : unit;
        }
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private void addOrder(String code, String kind, int months, String price, String syntax, AppServer.Request request) {
        JsonObject order = new JsonObject();
        order.addProperty("code", code);
        order.addProperty("kind", kind);
        order.addProperty("months", months);
        order.addProperty("amount", Long.parseLong(price.replaceAll("[^0-9]", "")));
        order.addProperty("syntax", syntax);
        order.addProperty("deviceId", request.field("deviceId"));
        order.addProperty("paid", false);
        orders.add(order);
    }

    /** The decoded parameters of a raw query ("a=1&b=x%20y"). */
    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }
}
