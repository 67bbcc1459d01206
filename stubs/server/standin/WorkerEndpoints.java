/*
 * Stand-in for the app server's endpoints that the app's background workers call
 * (com.selbevio.smss.global.worker.*): updateMessage, getNotification, versionInfo (also the home
 * menu's update check), serverTime, checkTrial and uploadFile. Installed on an AppServer (AppServer's constructor calls install);
 * each answer is made from the request, the server's clock and the data file's "versions" and
 * "notices" (AppServer.data, which tests may change). checkTrial never grants: a trial is always
 * answered as blocked.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class WorkerEndpoints {
    private final AppServer server;
    /** Messages reported per device id (updateMessage). */
    private final Map<String, Integer> totals = new ConcurrentHashMap<>();
    /** File name -> bytes of the files uploaded so far (uploadFile). */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    private WorkerEndpoints(AppServer server) {
        this.server = server;
    }

    /** Adds the workers' endpoints to the server. */
    public static WorkerEndpoints install(AppServer server) {
        WorkerEndpoints endpoints = new WorkerEndpoints(server);
        server.handle("updateMessage", endpoints::updateMessage);
        server.handle("getNotification", endpoints::getNotification);
        server.handle("versionInfo", endpoints::versionInfo);
        server.handle("serverTime", endpoints::serverTime);
        server.handle("checkTrial", endpoints::checkTrial);
        server.handle("uploadFile", endpoints::uploadFile);
        return endpoints;
    }

    /** The total a device has reported so far. */
    public int total(String deviceId) {
        return totals.getOrDefault(deviceId, 0);
    }

    /** The content of an uploaded file, or null. */
    public byte[] upload(String fileName) {
        return uploads.get(fileName);
    }

    /**
     * updateMessage {deviceId, applicationId, licenseKey, totalSent}: adds totalSent (>= 0) to the
     * device's total and answers {"status": 0, "message", "total_sent": the new total}.
     */
    private AppServer.Answer updateMessage(AppServer.Request request) {
        AppServer.Answer refused = AppServer.check(request);
        if (refused != null) {
            return refused;
        }
        JsonElement sent = request.body.get("totalSent");
        int count;
        try {
            count = sent == null ? -1 : sent.getAsInt();
        } catch (RuntimeException e) {
            count = -1;
        }
        if (count < 0) {
            return AppServer.Answer.error(400, 1, "Số lượng tin nhắn không hợp lệ");
        }
        int total = totals.merge(request.field("deviceId"), count, Integer::sum);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.addProperty("message", "Đã cập nhật số lượng tin nhắn đã gửi");
        answer.addProperty("total_sent", total);
        return AppServer.Answer.json(200, answer);
    }

    /**
     * getNotification {deviceId, applicationId}: the data file's notices meant for the device
     * (an empty device_id_list means every device), the current one marked is_current 1.
     */
    private AppServer.Answer getNotification(AppServer.Request request) {
        AppServer.Answer refused = AppServer.check(request);
        if (refused != null) {
            return refused;
        }
        String deviceId = request.field("deviceId");
        JsonArray answer = new JsonArray();
        synchronized (server.data) {
            JsonArray notices = server.data.getAsJsonArray("notices");
            if (notices != null) {
                for (JsonElement notice : notices) {
                    JsonElement ids = notice.getAsJsonObject().get("device_id_list");
                    String list = ids == null || ids.isJsonNull() ? "" : ids.getAsString();
                    if (list.isEmpty() || List.of(list.split(",")).contains(deviceId)) {
                        answer.add(notice.deepCopy());
                    }
                }
            }
        }
        return AppServer.Answer.json(200, answer);
    }

    /**
     * versionInfo: the data file's versions, newest (highest version_code) first. The home menu
     * asks with an empty body, the update worker with its device and version code; neither
     * changes the answer.
     */
    private AppServer.Answer versionInfo(AppServer.Request request) {
        List<JsonObject> versions = new ArrayList<>();
        synchronized (server.data) {
            JsonArray list = server.data.getAsJsonArray("versions");
            if (list != null) {
                for (JsonElement version : list) {
                    versions.add(version.getAsJsonObject().deepCopy());
                }
            }
        }
        versions.sort((a, b) -> Integer.compare(b.get("version_code").getAsInt(), a.get("version_code").getAsInt()));
        JsonArray answer = new JsonArray();
        versions.forEach(answer::add);
        return AppServer.Answer.json(200, answer);
    }

    /** serverTime {deviceId, applicationId}: {"timestamp": the server's clock}, as syncData gives it. */
    private AppServer.Answer serverTime(AppServer.Request request) {
        AppServer.Answer refused = AppServer.check(request);
        if (refused != null) {
            return refused;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("timestamp", LocalDateTime.now(server.clock()).format(AppServer.TIMESTAMP));
        return AppServer.Answer.json(200, answer);
    }

    /**
     * checkTrial {deviceId, applicationId, trialId, licenseKey}: this server grants no trial, so
     * the trial named in the request is answered as blocked: {"id": trialId, "is_valid": 0,
     * "message"}.
     */
    private AppServer.Answer checkTrial(AppServer.Request request) {
        AppServer.Answer refused = AppServer.check(request);
        if (refused != null) {
            return refused;
        }
        JsonElement trialId = request.body.get("trialId");
        if (trialId == null || trialId.isJsonNull()) {
            return AppServer.Answer.error(400, 1, "Thiếu mã dùng thử");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", trialId.getAsInt());
        answer.addProperty("is_valid", 0);
        answer.addProperty("message", "Thời gian dùng thử của bạn đã kết thúc hoặc đã bị khóa, vui lòng mua mã kích hoạt để tiếp tục sử dụng ứng dụng.");
        return AppServer.Answer.json(200, answer);
    }

    /**
     * uploadFile {deviceId, applicationId, licenseKey, fileName, fileData (Base64)}: keeps the
     * file and answers {"status": 0, "message", "size": its length in bytes}.
     */
    private AppServer.Answer uploadFile(AppServer.Request request) {
        AppServer.Answer refused = AppServer.check(request);
        if (refused != null) {
            return refused;
        }
        String fileName = request.field("fileName");
        String fileData = request.field("fileData");
        if (fileName == null || fileName.isEmpty() || fileData == null || fileData.isEmpty()) {
            return AppServer.Answer.error(400, 1, "Thiếu tệp tin tải lên");
        }
        byte[] content;
        try {
            content = Base64.getDecoder().decode(fileData);
        } catch (IllegalArgumentException e) {
            return AppServer.Answer.error(400, 1, "Tệp tin tải lên không hợp lệ");
        }
        uploads.put(fileName, content);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.addProperty("message", "Đã tải lên tệp tin " + fileName);
        answer.addProperty("size", content.length);
        return AppServer.Answer.json(200, answer);
    }
}
