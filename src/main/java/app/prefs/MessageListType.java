package app.prefs;

import com.google.gson.reflect.TypeToken;
import com.selbevio.smss.data.model.Message;

import java.util.List;

/**
 * Type token for a list of messages.
 */
class MessageListType extends TypeToken<List<Message>> {
    /**
     * Subclassing keeps List<Message> readable at runtime, which getSms needs.
     */
    public MessageListType() {
    }
}
