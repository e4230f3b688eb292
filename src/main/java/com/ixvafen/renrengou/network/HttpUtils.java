/*
 * Sends every server request through one shared OkHttp client and hands results back through one
 * main-thread Handler. Each public wrapper only passes its endpoint name to post, which builds the
 * body with body, isFiles and addFile, enqueues the call, and on OkHttp's background thread parses
 * the JSON envelope with Gson before posting a Runnable to the handler. Subscribers therefore get
 * onSuccess and completeDialog, or onError, only on the main thread. No state is kept between
 * calls besides the three shared static objects.
 */
package com.ixvafen.renrengou.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Every server call: X posts the map to HOST + "api/X" (as a form, or as multipart when a value
 * is a File or a list of Files), reads the answer {"status":1,"data":…} as the subscriber's type,
 * or {"status":0,"error":…} as an error, and calls the subscriber back on the main thread.
 */
public class HttpUtils {
    /**
     * One client for all calls, so requests share OkHttp's connection pool and dispatcher threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread, where
     * subscribers may touch views.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared across threads; used only to turn the data element into the subscriber's type.
     */
    private static final Gson gson = new Gson();

    // session, chat and blacklist
    public static <T> void Login(SubscriberRes<T> s, HashMap<String, Object> map) { post("Login", s, map); }
    /**
     * Only the string literal sets the endpoint, with its case kept, so renaming a wrapper leaves
     * the request unchanged; for example Changess posts to HOST + "api/Changess".
     */
    public static <T> void alert(SubscriberRes<T> s, HashMap<String, Object> map) { post("alert", s, map); }
    public static <T> void getInfo(SubscriberRes<T> s, HashMap<String, Object> map) { post("getInfo", s, map); }
    public static <T> void blackList(SubscriberRes<T> s, HashMap<String, Object> map) { post("blackList", s, map); }

    // home, near, rental and demand lists, search, profiles
    public static <T> void home(SubscriberRes<T> s, HashMap<String, Object> map) { post("home", s, map); }
    public static <T> void rentInfo(SubscriberRes<T> s, HashMap<String, Object> map) { post("rentInfo", s, map); }
    public static <T> void needInfo(SubscriberRes<T> s, HashMap<String, Object> map) { post("needInfo", s, map); }
    public static <T> void near(SubscriberRes<T> s, HashMap<String, Object> map) { post("near", s, map); }
    public static <T> void search(SubscriberRes<T> s, HashMap<String, Object> map) { post("search", s, map); }
    public static <T> void shaixuan(SubscriberRes<T> s, HashMap<String, Object> map) { post("shaixuan", s, map); }
    public static <T> void needXQ(SubscriberRes<T> s, HashMap<String, Object> map) { post("needXQ", s, map); }

    // videos and albums
    public static <T> void collected(SubscriberRes<T> s, HashMap<String, Object> map) { post("collected", s, map); }
    public static <T> void dashang(SubscriberRes<T> s, HashMap<String, Object> map) { post("dashang", s, map); }
    public static <T> void dashang1(SubscriberRes<T> s, HashMap<String, Object> map) { post("dashang1", s, map); }
    public static <T> void video(SubscriberRes<T> s, HashMap<String, Object> map) { post("video", s, map); }
    public static <T> void videoxq(SubscriberRes<T> s, HashMap<String, Object> map) { post("videoxq", s, map); }
    public static <T> void pinglun(SubscriberRes<T> s, HashMap<String, Object> map) { post("pinglun", s, map); }
    public static <T> void collect(SubscriberRes<T> s, HashMap<String, Object> map) { post("collect", s, map); }
    public static <T> void myVideo(SubscriberRes<T> s, HashMap<String, Object> map) { post("myVideo", s, map); }
    public static <T> void delvideo(SubscriberRes<T> s, HashMap<String, Object> map) { post("delvideo", s, map); }
    public static <T> void upLoadVideo(SubscriberRes<T> s, HashMap<String, Object> map) { post("upLoadVideo", s, map); }
    public static <T> void myPhoto(SubscriberRes<T> s, HashMap<String, Object> map) { post("myPhoto", s, map); }
    public static <T> void getImage(SubscriberRes<T> s, HashMap<String, Object> map) { post("getImage", s, map); }
    public static <T> void imgPinglun(SubscriberRes<T> s, HashMap<String, Object> map) { post("imgPinglun", s, map); }

    // messages
    public static <T> void mess(SubscriberRes<T> s, HashMap<String, Object> map) { post("mess", s, map); }
    public static <T> void Comments(SubscriberRes<T> s, HashMap<String, Object> map) { post("Comments", s, map); }
    public static <T> void notice(SubscriberRes<T> s, HashMap<String, Object> map) { post("notice", s, map); }
    public static <T> void hongbao(SubscriberRes<T> s, HashMap<String, Object> map) { post("hongbao", s, map); }
    public static <T> void chai(SubscriberRes<T> s, HashMap<String, Object> map) { post("chai", s, map); }

    // profile
    public static <T> void call(SubscriberRes<T> s, HashMap<String, Object> map) { post("call", s, map); }
    public static <T> void mygz(SubscriberRes<T> s, HashMap<String, Object> map) { post("mygz", s, map); }
    public static <T> void guanzhu(SubscriberRes<T> s, HashMap<String, Object> map) { post("guanzhu", s, map); }
    public static <T> void getNeed(SubscriberRes<T> s, HashMap<String, Object> map) { post("getNeed", s, map); }
    public static <T> void upNeed(SubscriberRes<T> s, HashMap<String, Object> map) { post("upNeed", s, map); }
    public static <T> void changeStatus(SubscriberRes<T> s, HashMap<String, Object> map) { post("changeStatus", s, map); }
    public static <T> void mySelf(SubscriberRes<T> s, HashMap<String, Object> map) { post("mySelf", s, map); }
    public static <T> void editInfo(SubscriberRes<T> s, HashMap<String, Object> map) { post("editInfo", s, map); }
    public static <T> void realName(SubscriberRes<T> s, HashMap<String, Object> map) { post("realName", s, map); }
    public static <T> void getRent(SubscriberRes<T> s, HashMap<String, Object> map) { post("getRent", s, map); }
    public static <T> void upRent(SubscriberRes<T> s, HashMap<String, Object> map) { post("upRent", s, map); }
    public static <T> void fans(SubscriberRes<T> s, HashMap<String, Object> map) { post("fans", s, map); }
    public static <T> void introduce(SubscriberRes<T> s, HashMap<String, Object> map) { post("introduce", s, map); }
    public static <T> void rule(SubscriberRes<T> s, HashMap<String, Object> map) { post("rule", s, map); }
    public static <T> void opinion(SubscriberRes<T> s, HashMap<String, Object> map) { post("opinion", s, map); }

    // orders
    public static <T> void MenuNotice(SubscriberRes<T> s, HashMap<String, Object> map) { post("MenuNotice", s, map); }
    public static <T> void zhifu(SubscriberRes<T> s, HashMap<String, Object> map) { post("zhifu", s, map); }
    public static <T> void zhifu1(SubscriberRes<T> s, HashMap<String, Object> map) { post("zhifu1", s, map); }
    public static <T> void myOrder(SubscriberRes<T> s, HashMap<String, Object> map) { post("myOrder", s, map); }
    public static <T> void orderInfo(SubscriberRes<T> s, HashMap<String, Object> map) { post("orderInfo", s, map); }
    public static <T> void subOrder(SubscriberRes<T> s, HashMap<String, Object> map) { post("subOrder", s, map); }
    public static <T> void acceptOrder(SubscriberRes<T> s, HashMap<String, Object> map) { post("acceptOrder", s, map); }
    public static <T> void refuseOrder(SubscriberRes<T> s, HashMap<String, Object> map) { post("refuseOrder", s, map); }
    public static <T> void delOrder(SubscriberRes<T> s, HashMap<String, Object> map) { post("delOrder", s, map); }
    public static <T> void startOrder(SubscriberRes<T> s, HashMap<String, Object> map) { post("startOrder", s, map); }
    public static <T> void orderProgress(SubscriberRes<T> s, HashMap<String, Object> map) { post("orderProgress", s, map); }
    public static <T> void completeOrder(SubscriberRes<T> s, HashMap<String, Object> map) { post("completeOrder", s, map); }
    public static <T> void knowOrder(SubscriberRes<T> s, HashMap<String, Object> map) { post("knowOrder", s, map); }
    public static <T> void pingOrder(SubscriberRes<T> s, HashMap<String, Object> map) { post("pingOrder", s, map); }
    public static <T> void backOrder(SubscriberRes<T> s, HashMap<String, Object> map) { post("backOrder", s, map); }

    // wallet, cards, passwords, membership
    public static <T> void applyExpend(SubscriberRes<T> s, HashMap<String, Object> map) { post("applyExpend", s, map); }
    public static <T> void bindCard(SubscriberRes<T> s, HashMap<String, Object> map) { post("bindCard", s, map); }
    public static <T> void cashRecord(SubscriberRes<T> s, HashMap<String, Object> map) { post("cashRecord", s, map); }
    public static <T> void Change(SubscriberRes<T> s, HashMap<String, Object> map) { post("Change", s, map); }
    public static <T> void Changes(SubscriberRes<T> s, HashMap<String, Object> map) { post("Changes", s, map); }
    public static <T> void Changess(SubscriberRes<T> s, HashMap<String, Object> map) { post("Changess", s, map); }
    public static <T> void myCard(SubscriberRes<T> s, HashMap<String, Object> map) { post("myCard", s, map); }
    public static <T> void delbank(SubscriberRes<T> s, HashMap<String, Object> map) { post("delbank", s, map); }
    public static <T> void withdraw(SubscriberRes<T> s, HashMap<String, Object> map) { post("withdraw", s, map); }
    public static <T> void tixian(SubscriberRes<T> s, HashMap<String, Object> map) { post("tixian", s, map); }
    public static <T> void open(SubscriberRes<T> s, HashMap<String, Object> map) { post("open", s, map); }
    public static <T> void wallet(SubscriberRes<T> s, HashMap<String, Object> map) { post("wallet", s, map); }
    public static <T> void open1(SubscriberRes<T> s, HashMap<String, Object> map) { post("open1", s, map); }
    public static <T> void myWallet(SubscriberRes<T> s, HashMap<String, Object> map) { post("myWallet", s, map); }
    public static <T> void expendRecord(SubscriberRes<T> s, HashMap<String, Object> map) { post("expendRecord", s, map); }
    public static <T> void openList(SubscriberRes<T> s, HashMap<String, Object> map) { post("openList", s, map); }

    /**
     * Returns right after enqueueing, before any answer; the subscriber is called back later, once
     * per request.
     */
    private static <T> void post(String name, final SubscriberRes<T> subscriber, HashMap<String, Object> map) {
        Request request = new Request.Builder().url(Const.HOST + "api/" + name).post(body(map)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Network failures such as no connection or a timeout come here on an OkHttp
                // thread and reach onError unchanged; completeDialog is not called on this path.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        subscriber.onError(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read in full on the background thread, so neither reading nor parsing blocks the
                // UI; the body can be read only once.
                String text = response.body().string();
                Runnable result;
                // Any RuntimeException in this block, such as text that is not JSON, an answer
                // that is not an object, or a missing "status" giving a null pointer, becomes an
                // onError.
                try {
                    JsonObject answer = JsonParser.parseString(text).getAsJsonObject();
                    // Only status 1 counts as success; 0 or any other number takes the error
                    // branch.
                    if (answer.get("status").getAsInt() == 1) {
                        // Parsed here, not inside the Runnable, so data that does not fit the
                        // subscriber's type fails into the catch below and reaches onError instead
                        // of onSuccess.
                        final T data = gson.fromJson(answer.get("data"), subscriber.dataType());
                        result = new Runnable() {
                            @Override
                            public void run() {
                                subscriber.onSuccess(data);
                                // Runs after onSuccess and only on success; neither error path
                                // calls it.
                                subscriber.completeDialog();
                            }
                        };
                    } else {
                        // The server's "error" text becomes the exception message; if "error" is
                        // missing, the null pointer is caught below and reported instead.
                        result = error(subscriber, new Exception(answer.get("error").getAsString()));
                    }
                } catch (RuntimeException e) {
                    result = error(subscriber, e);
                }
                // Exactly one Runnable is posted per response, whichever branch produced it.
                handler.post(result);
            }
        });
    }

    /**
     * Wraps the exception so it reaches the subscriber on the main thread like a success would.
     */
    private static Runnable error(final SubscriberRes<?> subscriber, final Exception e) {
        return new Runnable() {
            @Override
            public void run() {
                subscriber.onError(e);
            }
        };
    }

    /**
     * Decides the encoding from the whole map first, so one file value anywhere switches every
     * field to multipart. Example: {"id":3,"name":null} gives the form id=3 with name dropped;
     * {"id":3,"img":[a.jpg,b.jpg]} gives a text part id and two file parts, both named img.
     */
    private static RequestBody body(HashMap<String, Object> map) {
        boolean files = false;
        for (Object value : map.values()) {
            // The flag stays set once any value counts as files, and the loop still checks the
            // rest.
            files |= isFiles(value);
        }
        if (!files) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : map.entrySet()) {
                if (e.getValue() != null) {
                    // Null values are left out; any other value is sent as String.valueOf, so the
                    // number 3 goes as "3".
                    form.add(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object value = e.getValue();
            if (value instanceof File) {
                addFile(multipart, e.getKey(), (File) value);
            } else if (isFiles(value)) {
                // Each File of the list becomes its own part under the same key, so the server
                // sees the field repeated.
                for (Object file : (List<?>) value) {
                    addFile(multipart, e.getKey(), (File) file);
                }
            } else if (value != null) {
                multipart.addFormDataPart(e.getKey(), String.valueOf(value));
            }
        }
        return multipart.build();
    }

    /** A File, or a list of Files, is sent as a file upload. */
    private static boolean isFiles(Object value) {
        // Only the first element of a list is checked, and an empty list does not count, so it
        // goes as a text field.
        return value instanceof File || value instanceof List && !((List<?>) value).isEmpty()
                && ((List<?>) value).get(0) instanceof File;
    }

    private static void addFile(MultipartBody.Builder multipart, String key, File file) {
        // Each part carries the file's own name and a generic binary type, with nothing guessed
        // from the extension; OkHttp reads the file content when it writes the request.
        multipart.addFormDataPart(key, file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
    }
}
