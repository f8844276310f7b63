/*
 * Sends a POST whose body this class assembles itself as multipart/form-data. getBodyContentType
 * announces a boundary chosen at random per instance, and getBody writes one part per file, then a
 * JSON part of the body model, then the closing delimiter, all with that same boundary. The JSON
 * comes from a Gson that skips File-typed fields, so a model that holds the upload file, such as
 * UploadImageRequest, is sent without it. Reading the answer and calling the callback stay with
 * ApiRequest.
 */
package com.renladex.bike.api.volleyrequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.luluyou.loginlib.api.callback.base.ApiCallback;
import com.luluyou.loginlib.api.request.ApiRequest;
import com.luluyou.loginlib.model.request.RequestModel;
import com.luluyou.loginlib.model.response.ResponseModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.List;
import java.util.UUID;

/**
 * POST of files as multipart/form-data: each file as a part "file" with its name, then the JSON of
 * body, if any, as a part "body" (File fields left out: the files are parts of their own). The
 * answer is parsed and handed to the callback as ApiRequest does.
 */
public class MultipartRequest<T extends ResponseModel> extends ApiRequest<T> {

    private static final String CRLF = "\r\n";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Skips every field whose declared type is File or a subtype of it; shouldSkipClass keeps all
     * classes.
     */
    private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return File.class.isAssignableFrom(f.getDeclaredClass());
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    /**
     * Four dashes plus a random UUID with its dashes removed: 36 characters minus 4 dashes leaves
     * 32 hex digits. The header and every delimiter must use this one value, so it is fixed for
     * the instance.
     */
    private final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
    private final RequestModel body;
    private final List<File> files;

    public MultipartRequest(String url, Object tag, RequestModel body, Class<T> clazz, ApiCallback<T> callback, List<File> files) {
        // body is also passed to ApiRequest, and is kept here because getBody serializes it
        // itself.
        super(Request.Method.POST, url, tag, body, clazz, callback);
        this.body = body;
        this.files = files;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (files != null) {
                for (File file : files) {
                    // Guessed from the file name's extension; when nothing matches, the part is
                    // labelled application/octet-stream.
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    writePartHeader(out, "name=\"file\"; filename=\"" + file.getName() + "\"",
                            type != null ? type : "application/octet-stream");
                    InputStream in = new FileInputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        // Copies the file in 8192-byte chunks until read returns -1 at end of
                        // file.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        // Closed in finally, so a failed copy still releases the file.
                        in.close();
                    }
                    // Each part's content ends with CRLF before the next delimiter line.
                    out.write(CRLF.getBytes(UTF_8));
                }
            }
            if (body != null) {
                writePartHeader(out, "name=\"body\"", "application/json; charset=utf-8");
                out.write(GSON.toJson(body).getBytes(UTF_8));
                out.write(CRLF.getBytes(UTF_8));
            }
            // The boundary with two trailing dashes closes the message; with no files and a null
            // body it is the only thing written.
            out.write(("--" + boundary + "--" + CRLF).getBytes(UTF_8));
        } catch (IOException e) {
            // A file that cannot be read fails the request; it reaches the callback's onFailure.
            throw new AuthFailureError("cannot read upload: " + e.getMessage(), e);
        }
        return out.toByteArray();
    }

    private void writePartHeader(ByteArrayOutputStream out, String disposition, String contentType) throws IOException {
        // Part header: delimiter line, disposition, content type, then an empty line that
        // separates the headers from the content.
        out.write(("--" + boundary + CRLF
                + "Content-Disposition: form-data; " + disposition + CRLF
                + "Content-Type: " + contentType + CRLF + CRLF).getBytes(UTF_8));
    }
}
