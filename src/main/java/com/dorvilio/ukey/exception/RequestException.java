package com.dorvilio.ukey.exception;

import java.io.IOException;
import java.lang.annotation.Annotation;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RequestException extends RuntimeException {
    /**
     * Identifies the event kind which {@link com.dorvilio.ukey.exception.RequestException} represents.
     */
    public enum Kind {
        /**
         * An {@link IOException} occurred while communicating to the server.
         */
        NETWORK,
        /**
         * An HTTP error response was received from the server.
         */
        HTTP,
        /**
         * An internal error occurred while attempting to execute a request.
         */
        UNEXPECTED
    }

    private final String url;
    private final Response response;
    private final Kind kind;
    private final Retrofit retrofit;

    /**
     * Package-private, so outside code builds instances through the static factories. The url,
     * response and retrofit fields are null except for the HTTP kind.
     */
    RequestException(String message, String url, Response response, Kind kind, Throwable exception,
                     Retrofit retrofit) {
        super(message, exception);
        this.url = url;
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
    }

    public static RequestException fromIOException(IOException exception) {
        // No URL or response exists for a network failure, so getErrorBody returns null for this
        // kind.
        return new RequestException(exception.getMessage(), null, null, Kind.NETWORK, exception, null);
    }

    public static RequestException fromResponse(String url, Response response, Retrofit retrofit) {
        String message = response.code() + " " + response.message();
        return new RequestException(message, url, response, Kind.HTTP, null, retrofit);
    }

    public static RequestException from(Throwable exception) {
        // Avoids double wrapping: an existing RequestException is returned as it is, and anything
        // else becomes UNEXPECTED.
        return (exception instanceof RequestException) ? (RequestException) exception : RequestException.unexpected(exception);
    }

    public static RequestException unexpected(Throwable exception) {
        return new RequestException(exception.getMessage(), null, null, Kind.UNEXPECTED, exception, null);
    }

    /**
     * Response object containing status code, headers, body, etc.
     */
    public Response getResponse() {
        return response;
    }

    /**
     * The event kind which triggered this error.
     */
    public Kind getKind() {
        return kind;
    }

    /**
     * HTTP response body converted to specified {@code type}. {@code null} if there is no
     * response body or it can't be converted.
     */
    public <T> T getErrorBody(Class<T> type) {
        // For kinds other than HTTP the response is null, so the method returns here before
        // retrofit is needed.
        if (response == null || response.errorBody() == null) {
            return null;
        }
        Converter converter = retrofit.responseBodyConverter(type, new Annotation[0]);
        try {
            return (T) converter.convert(response.errorBody());
        } catch (IOException e) {
            return null;
        }
    }
}
