/*
 * Checks a requested encoding against a fixed set and, when it is supported, builds an
 * EncoderHandle that carries the factory's two codecs with the caller's version id and input
 * format.
 */
package app.tasks;

import java.util.Set;

import transport.EncoderProvider;
import transport.EncodingType;
import transport.PayloadTransformer;

public final class EncoderFactory implements EncoderProvider {
        public final Set<EncodingType> supportedEncodings;
        public final HistoryDialog payloadCodec;
        public final FinishReceiver frameCodec;

        public EncoderFactory(Set<EncodingType> supportedEncodings, HistoryDialog payloadCodec, FinishReceiver frameCodec) {
            this.supportedEncodings = supportedEncodings;
            this.payloadCodec = payloadCodec;
            this.frameCodec = frameCodec;
        }

        public final EncoderHandle createEncoder(String outputVersionId, EncodingType encoding, PayloadTransformer inputFormat) {
            // An encoding outside the set fails at once with IllegalArgumentException naming the
            // supported encodings.
            if (!supportedEncodings.contains(encoding)) {
                throw new IllegalArgumentException(
                        String.format(
                                "%s is not supported byt this factory. Supported encodings are: %s.", encoding, supportedEncodings));
            }

            // The leading 0 is the kind handed to EncoderHandle.
            return new EncoderHandle(0, payloadCodec, outputVersionId, encoding, inputFormat, frameCodec);
        }
    }
