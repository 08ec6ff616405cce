/*
 * Turns a tapped request into an Intent for the screen that handles it, or throws
 * OpenRequestException with a user-facing message when the request cannot be opened.
 * getRequestIntent dispatches on status: processed and signed requests go to result screens keyed
 * by the result id, pending ones go to action screens keyed by the request id, and cancelled,
 * expired or other statuses fail. The helpers then narrow the choice by initiator, action type and
 * payload type.
 */
package com.dorvilio.ukey.ui.screens.cabinet.home;

import android.content.Context;
import android.content.Intent;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.constants.enums.request.ActionType;
import com.dorvilio.ukey.constants.enums.request.PayloadType;
import com.dorvilio.ukey.constants.enums.request.RequestInitiatorType;
import com.dorvilio.ukey.data.model.request.CommonRequest;
import com.dorvilio.ukey.exception.OpenRequestException;
import com.dorvilio.ukey.ui.screens.cabinet.envelop.buffer.request.EnvelopBufferRequestActivity;
import com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.request.SignBufferRequestActivity;
import com.dorvilio.ukey.ui.screens.cabinet.sign.file.request.SignFileRequestActivity;
import com.dorvilio.ukey.ui.screens.cabinet.signature.details.buffer.BufferSignatureDetailsActivity;
import com.dorvilio.ukey.ui.screens.cabinet.signature.details.file.FileSignatureDetailsActivity;
import com.dorvilio.ukey.util.Log;

// Picks the screen that opens a request, by its status, action and payload type
public class RequestRouter {

    /**
     * Only buffer payloads have an envelop screen; any other type, null included, is logged and
     * refused.
     */
    private static Intent buildEnvelopIntent(CommonRequest request, Context context) throws OpenRequestException {
        PayloadType payloadType = request.getRequestPayloadType();
        if (payloadType == PayloadType.BUFFER) {
            return EnvelopBufferRequestActivity.createIntent(context, request.getRequestId());
        } else {
            Log.logError("Unsupported payload type of envelop request " + payloadType);
            throw new OpenRequestException(context.getString(R.string.request_no_available_operations));
        }
    }

    private static Intent buildPendingIntent(CommonRequest request, Context context) throws OpenRequestException {
        // Pending requests can be acted on only when the web initiator started them. Any other
        // initiator, or an action other than sign or envelop, falls through to the refusal below,
        // while a null action type makes the switch throw NullPointerException.
        if (request.getRequestInitiator().getRequestInitiatorType() == RequestInitiatorType.WEB) {
            ActionType actionType = request.getRequestActionType();
            switch (actionType) {
                case SIGN:
                    return buildSignIntent(request, context);
                case ENVELOP:
                    return buildEnvelopIntent(request, context);
                default:
                    break;
            }
        }
        throw new OpenRequestException(context.getString(R.string.request_no_available_operations));
    }

    private static Intent buildSignIntent(CommonRequest request, Context context) throws OpenRequestException {
        // Buffer and file payloads open different sign screens, both given the request id; other
        // types are logged and refused.
        PayloadType payloadType = request.getRequestPayloadType();
        switch (payloadType) {
            case BUFFER:
                return SignBufferRequestActivity.newIntent(context, request.getRequestId());
            case FILE:
                return SignFileRequestActivity.createIntent(context, request.getRequestId());
            default:
                Log.logError("Unsupported payload type of sign request " + payloadType);
                throw new OpenRequestException(context.getString(R.string.request_no_available_operations));
        }
    }

    /**
     * Always throws; the Intent return type lets the result branch return it like the other
     * builders.
     */
    private static Intent buildUnsupportedIntent(CommonRequest request, Context context) throws OpenRequestException {
        throw new OpenRequestException(context.getString(R.string.request_no_available_operations));
    }

    private static Intent buildResultIntent(CommonRequest request, Context context) throws OpenRequestException {
        // A finished request without a result id has nothing to show, so it is refused. Signed
        // results open signature details, while envelop results are refused.
        if (request.getResultId() != null) {
            ActionType actionType = request.getRequestActionType();
            switch (actionType) {
                case SIGN:
                    return buildSignatureDetailsIntent(request, context);
                case ENVELOP:
                    return buildUnsupportedIntent(request, context);
                default:
                    break;
            }
        }
        throw new OpenRequestException(context.getString(R.string.request_no_available_operations));
    }

    /**
     * Uses the result id rather than the request id, and refuses other payloads with a different
     * message than the other builders.
     */
    private static Intent buildSignatureDetailsIntent(CommonRequest request, Context context) throws OpenRequestException {
        PayloadType payloadType = request.getRequestPayloadType();
        switch (payloadType) {
            case BUFFER:
                return BufferSignatureDetailsActivity.createIntent(context, request.getResultId());
            case FILE:
                return FileSignatureDetailsActivity.newIntent(context, request.getResultId());
            default:
                throw new OpenRequestException(context.getString(R.string.message_operation_not_supported));
        }
    }

    public static Intent getRequestIntent(CommonRequest request, Context context) throws OpenRequestException {
        // For example, a PENDING request from WEB with action SIGN and a FILE payload yields
        // SignFileRequestActivity for its request id. A SIGNED request with action SIGN, a BUFFER
        // payload and a result id yields BufferSignatureDetailsActivity for that result id.
        switch (request.getRequestStatus()) {
            case PROCESSED:
            case SIGNED:
                return buildResultIntent(request, context);
            case CANCELLED:
                throw new OpenRequestException(context.getString(R.string.request_cancelled));
            case EXPIRED:
                throw new OpenRequestException(context.getString(R.string.request_expired));
            case PENDING:
                return buildPendingIntent(request, context);
            default:
                throw new OpenRequestException(context.getString(R.string.request_no_available_operations));
        }
    }
}
