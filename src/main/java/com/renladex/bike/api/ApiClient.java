/*
 * Builds the app's server calls as RxJava observables or callback requests and hands them to the
 * login library's shared SDKApiClient queue. Most observable calls go through performRequestGET,
 * POST or PUT, which choose between a session-checked path and an open one. Both paths build the
 * query from a RequestModel with getParams and route the answer to the subscriber through a
 * RxApiCallback subclass. Each subscription issues its own request, and unsubscribing cancels it.
 * The recharge and bills flows chain three steps: create the deposit or bill, run the chosen
 * payment provider, then read the record back from the server.
 */
package com.renladex.bike.api;

import android.app.Activity;
import android.util.Pair;

import com.renladex.bike.MainApplication;
import com.renladex.bike.api.throwable.ServiceThrowable;
import com.renladex.bike.api.volleyrequest.AdGroupsRequest;
import com.renladex.bike.api.volleyrequest.ArticlesCategoryRequest;
import com.renladex.bike.api.volleyrequest.GetAccountTransactions;
import com.renladex.bike.api.volleyrequest.GetActivitiesRequest;
import com.renladex.bike.api.volleyrequest.GetBikesRequest;
import com.renladex.bike.api.volleyrequest.GetUserInfoRequest;
import com.renladex.bike.api.volleyrequest.MultipartRequest;
import com.renladex.bike.api.volleyrequest.PostBikeStationsRequest;
import com.renladex.bike.api.volleyrequest.PostMemberFeedbackRequest;
import com.renladex.bike.api.volleyrequest.PostPhotoLikeRequest;
import com.renladex.bike.api.volleyrequest.RentalPhotoRequest;
import com.renladex.bike.api.volleyrequest.ReportBikeError;
import com.renladex.bike.api.volleyrequest.UploadImageRequest;
import com.renladex.bike.api.volleyrequest.VersionRequest;
import com.renladex.bike.api.volleyresponse.AccountTransactionResponse;
import com.renladex.bike.api.volleyresponse.ActivitiesResponse;
import com.renladex.bike.api.volleyresponse.AdGroupsResponse;
import com.renladex.bike.api.volleyresponse.AdResponse;
import com.renladex.bike.api.volleyresponse.ArticlesCategory;
import com.renladex.bike.api.volleyresponse.BikeCommandResponse;
import com.renladex.bike.api.volleyresponse.BikeStationsResponse;
import com.renladex.bike.api.volleyresponse.BillsInfoResponse;
import com.renladex.bike.api.volleyresponse.FeedbackCategorieResponse;
import com.renladex.bike.api.volleyresponse.FeedbacksResponse;
import com.renladex.bike.api.volleyresponse.GetBikesResponse;
import com.renladex.bike.api.volleyresponse.GetDepositCardsResponse;
import com.renladex.bike.api.volleyresponse.GetOrderResponse;
import com.renladex.bike.api.volleyresponse.MessageResponse;
import com.renladex.bike.api.volleyresponse.MessageStatsResponse;
import com.renladex.bike.api.volleyresponse.PostBillsResponse;
import com.renladex.bike.api.volleyresponse.PostDepositResponse;
import com.renladex.bike.api.volleyresponse.PostRefundResponse;
import com.renladex.bike.api.volleyresponse.PutAndPostOrderResponse;
import com.renladex.bike.api.volleyresponse.RechargeResponse;
import com.renladex.bike.api.volleyresponse.RentalBillingRulesResponse;
import com.renladex.bike.api.volleyresponse.RideTicketResponse;
import com.renladex.bike.api.volleyresponse.UploadFileResponse;
import com.renladex.bike.api.volleyresponse.UserInfoResponse;
import com.renladex.bike.api.volleyresponse.VersionResponse;
import com.renladex.bike.model.request.AccountKind;
import com.renladex.bike.model.request.AccountTransactionRequest;
import com.renladex.bike.model.request.AdGroup;
import com.renladex.bike.model.request.Ads;
import com.renladex.bike.model.request.Appeal;
import com.renladex.bike.model.request.Bike;
import com.renladex.bike.model.request.BikeCommand;
import com.renladex.bike.model.request.BikeStation;
import com.renladex.bike.model.request.BikeTrack;
import com.renladex.bike.model.request.Deposit;
import com.renladex.bike.model.request.FeedbackCategory;
import com.renladex.bike.model.request.FeedbackRestrictionRequest;
import com.renladex.bike.model.request.FeedbakRequest;
import com.renladex.bike.model.request.IncomeAndExpensesKind;
import com.renladex.bike.model.request.MemberFeedback;
import com.renladex.bike.model.request.MessageRequest;
import com.renladex.bike.model.request.PutMessageRequest;
import com.renladex.bike.model.request.PutUserInfo;
import com.renladex.bike.model.request.Refund;
import com.renladex.bike.model.request.RideTicketRequest;
import com.renladex.bike.model.request.SeasonTick;
import com.renladex.bike.model.request.TripRequest;
import com.renladex.bike.model.request.Version;
import com.renladex.bike.model.response.AppSettings;
import com.renladex.bike.model.response.PostSeasonTicksReponse;
import com.renladex.bike.model.response.QuerySeasonTicketReponse;
import com.renladex.bike.pay.Alipay;
import com.renladex.bike.pay.PayPalPay;
import com.renladex.bike.pay.WXPay;
import com.android.volley.Request;
import com.edog.ELibrary;
import com.luluyou.loginlib.LoginLibrary;
import com.luluyou.loginlib.api.SDKApiClient;
import com.luluyou.loginlib.api.callback.base.ApiCallback;
import com.luluyou.loginlib.api.request.ApiRequest;
import com.luluyou.loginlib.api.request.ArticlesRequest;
import com.luluyou.loginlib.model.request.RequestModel;
import com.luluyou.loginlib.model.response.Articles;
import com.luluyou.loginlib.model.response.ResponseModel;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

/**
 * Holds only static members, so every caller shares the same base URLs and the same SDKApiClient
 * singleton.
 */
public class ApiClient {

    /**
     * Every path in ApiConstants is appended to this with no separator, so it must not end with
     * "/". Read from the system property bike.api.url, with today's server as its default.
     */
    private static final String BASE_URL = System.getProperty("bike.api.url", "https://m.bikeapp.example/bike/api");

    /**
     * Base for ads, activities, versions, member files and messages. It comes from the login
     * library, so it is separate from BASE_URL.
     */
    public static final String BASE_ADS_URL = SDKApiClient.BASE_SYSTEM_URL;

    /**
     * Prefix of the share pages built by getTripUrl and getInviteUrl.
     */
    public static final String SHARE_URL = "https://m.bikeapp.example";

    /**
     * Code of the ServiceThrowable a login-required call ends with when no member is signed in,
     * the HTTP status the server answers a missing session with.
     */
    public static final int CODE_NOT_SIGNED_IN = 401;

    /**
     * Hybrid page address. Callers get it through getH5LiandouUrl, which passes it to the
     * application for extra parameters.
     */
    public static final String H5_LIANDOU_URL = "http://mobile.coins.bikeapp.example/html/Hybrid";

    /**
     * Same result as getActivitiesAbsoluteUrl: both join BASE_ADS_URL and the path with no
     * separator.
     */
    public static String getAdsAbsoluteUrl(String relativeUrl) {
        return getAbsoluteUrl(BASE_ADS_URL, relativeUrl);
    }

    public static String getActivitiesAbsoluteUrl(String relativeUrl) {
        return getAbsoluteUrl(BASE_ADS_URL, relativeUrl);
    }

    /**
     * Joins BASE_URL and the path, with no sessionId, for calls such as rental billing rules and
     * deposit cards.
     */
    public static String getAbsoluteUrl(String relativeUrl) {
        return getAbsoluteUrl(BASE_URL, relativeUrl);
    }

    /**
     * Gives BASE_URL + path + "?sessionId=" + the current session id. For example, "/bikes" with
     * session "s1" becomes ".../bikes?sessionId=s1". Later parameters must therefore start with
     * "&".
     */
    public static String getAbsoluteUrlWithSessionId(String relativeUrl) {
        return getAbsoluteUrlWithSessionId(BASE_URL, relativeUrl);
    }

    /**
     * Reads the session id when the URL is built, not when the request is sent. A URL built before
     * sign-in keeps the old value.
     */
    public static String getAbsoluteUrlWithSessionId(String baseUrl, String relativeUrl) {
        return getAbsoluteUrl(baseUrl, relativeUrl) + "?sessionId=" + LoginLibrary.getInstance().getSessionId();
    }

    // 将请求模型中非空字段拼接为 &name=value 形式，数组字段逐项展开
    public static String getParams(RequestModel requestModel) {

        // A null model gives an empty query, so callers can pass null params and append the result
        // unchanged.
        if (null == requestModel) {
            return "";
        }

        Class clz = requestModel.getClass();
        // Only fields declared on the model's own class are read; inherited fields are not
        // included. Their order is whatever reflection returns.
        Field[] fields = clz.getDeclaredFields();
        StringBuilder params = new StringBuilder();

        for (int i = 0; i < fields.length; i++) {
            try {
                String name = fields[i].getName();
                // Field.get boxes primitives, so a primitive field is never null and is always
                // sent. For example, an int left at 0 still adds "&n=0".
                if (null != fields[i].get(requestModel)) {

                    Object obj = fields[i].get(requestModel);
                    Class<?> type = obj.getClass();

                    // Each array element becomes its own pair with the same name: ids={1,2} gives
                    // "&ids=1&ids=2". An empty array adds nothing.
                    if (type.isArray()) {
                        Object[] objArray = (Object[]) obj;
                        for(Object item: objArray) {
                            params.append("&").append(name).append("=").append(URLEncoder.encode(String.valueOf(item), "utf-8"));
                        }
                    } else {
                        // Values go through String.valueOf, then URL encoding. Every pair starts
                        // with "&", the first included: id=7, kind="x y" gives "&id=7&kind=x+y".
                        params.append("&").append(name).append("=").append(URLEncoder.encode(String.valueOf(fields[i].get(requestModel)), "utf-8"));
                    }

                }
            } catch (IllegalAccessException | UnsupportedEncodingException e) {
                // A field that cannot be read is skipped after its stack trace is printed. The
                // rest of the query is still built.
                e.printStackTrace();
            }
        }

        return params.toString();
    }

    /**
     * Used by every call path in this class, callback-style or observable: the request is queued
     * on the shared SDKApiClient.
     */
    private static void performRequest(ApiRequest request) {
        SDKApiClient.getInstance().performRequest(request);
    }

    public static String getTripUrl(String tripId, String sessionId){
        // SHARE_URL is joined into the format string. The two ids go in as given, without URL
        // encoding.
        return String.format(SHARE_URL + "/bike/trip.html?id=%s&sessionId=%s",tripId,sessionId);
    }

    public static String getInviteUrl(String memberId, String nickName) {
        try {
            // Only the nickname is encoded. For example, memberId "42" and nickName "a b" give
            // ".../bike/signUp.html?inviterId=42&nickName=a+b".
            return String.format(SHARE_URL + "/bike/signUp.html?inviterId=%s&nickName=%s", memberId, URLEncoder.encode(nickName, "utf-8"));
        } catch (UnsupportedEncodingException e) {
        }

        // Reached only when UTF-8 encoding throws, so the caller then gets an empty link.
        return "";
    }

    public static String getH5LiandouUrl() {
        return MainApplication.getApplication().appendExtraParams(H5_LIANDOU_URL);
    }

    public static String getAbsoluteUrl(String baseUrl, String relativeUrl) {
        StringBuilder sb = new StringBuilder();
        sb.append(baseUrl);
        sb.append(relativeUrl);
        return sb.toString();
    }

    public static void cancel(Object tag) {
        // Drops every queued request carrying this tag. Calls made with new Object() as tag can
        // only be stopped by unsubscribing.
        SDKApiClient.getInstance().cancelAll(tag);
    }

    /**
     * Callback-style call: the request class builds its own URL, and the answer goes to
     * responseHandler rather than to an observable.
     */
    public static void requestGetUserInfo(Object tag, ApiCallback<UserInfoResponse> responseHandler) {
        GetUserInfoRequest getUserInfoRequest = new GetUserInfoRequest(tag, responseHandler);
        performRequest(getUserInfoRequest);
    }

    public static Observable<UploadFileResponse> requestUploadImage(UploadImageRequest model, List<File> files) {
        // substring(1) drops the leading "&" of getParams, so "&a=1&b=2" becomes "?a=1&b=2". Sent
        // without session check or sessionId.
        return ApiClient.performMultipartRequest(getAbsoluteUrl(BASE_ADS_URL, AdsApiConstants.ADS_MEMBER_FILES) + "?" + getParams(model).substring(1), null, model, UploadFileResponse.class, false, files);

    }

    public static Observable<QuerySeasonTicketReponse> querySeasonTicket() {
        // Null tag: this call can be stopped by unsubscribing but not through cancel(tag).
        return ApiClient.performRequestGET(true, getAbsoluteUrlWithSessionId(ApiConstants.SEASONTICKETS), null, null, QuerySeasonTicketReponse.class);
    }

    public static Observable<PostSeasonTicksReponse> postSeasonTick(SeasonTick params) {
        return ApiClient.performRequestPOST(true, getAbsoluteUrlWithSessionId(ApiConstants.SEASONTICKETS), null, null, params, PostSeasonTicksReponse.class);
    }

    public static void requestGetBikes(Object tag, double longitude, double latitude, int distance, ApiCallback<GetBikesResponse> responseHandler) {
        GetBikesRequest getBikesRequest = new GetBikesRequest(tag, longitude, latitude, distance, responseHandler);
        performRequest(getBikesRequest);
    }

    /**
     * 获取活动
     */
    public static void requestActivities(Object tag, ApiCallback<ActivitiesResponse> responseHandler, String para) {
        GetActivitiesRequest getActivitiesRequest = new GetActivitiesRequest(tag, responseHandler, para);
        performRequest(getActivitiesRequest);
    }

    public static Observable<GetBikesResponse> requestGetBikes(Object tag, Bike requestModel) {
        // The Bike model's non-null fields follow the sessionId as "&name=value" pairs.
        return performRequestGET(true, getAbsoluteUrlWithSessionId(ApiConstants.BIKES), tag, requestModel, GetBikesResponse.class);
    }

    public static Observable<GetBikesResponse> updateBike(Bike params) {
        // The whole Bike goes in the request body; no query parameters are added beyond the
        // sessionId.
        return performRequestPUT(true, getAbsoluteUrlWithSessionId(ApiConstants.BIKES), new Object(), null, params, GetBikesResponse.class);
    }

    public static Observable<FeedbackCategorieResponse> getFeedbackCategories(Object tag, FeedbackCategory params) {
        // Skips the sign-in check, yet the URL still carries whatever session id the login library
        // holds.
        return performRequestGET(false, getAbsoluteUrlWithSessionId(ApiConstants.FEEDBACKCATEGORIES), tag, params, FeedbackCategorieResponse.class);
    }

    public static Observable<ResponseModel> feedback(Object tag, FeedbakRequest param) {
        return performRequestPOST(true, getAbsoluteUrlWithSessionId(ApiConstants.FEEDBACK), tag, null, param, ResponseModel.class);
    }

    public static Observable<FeedbacksResponse> requestGetFeedbacks(Object tag) {
        return performRequestGET(true, getAbsoluteUrlWithSessionId(ApiConstants.FEEDBACK), tag, null, FeedbacksResponse.class);
    }

    public static Observable<ResponseModel> uploadBike(UploadImageRequest uploadImageRequest, final RentalPhotoRequest postRentalPhoto, List<File> files) {
        // Here the query keeps getParams's leading "&", giving "...MemberFiles?&a=1". The rental
        // photo is posted only after the upload answers.
        Observable<UploadFileResponse> upLoadFileObserver = ApiClient.performMultipartRequest(getAbsoluteUrl(
                BASE_ADS_URL, AdsApiConstants.ADS_MEMBER_FILES) + "?" + getParams(uploadImageRequest), null, uploadImageRequest,
                UploadFileResponse.class, false, files);

        // Runs once per upload answer; an upload error reaches the subscriber without any photo
        // post.
        return upLoadFileObserver.flatMap(new Func1<UploadFileResponse, Observable<ResponseModel>>() {
            static {
                ELibrary.getLibrary().i1("MTA3");
            }

            @Override
            public Observable<ResponseModel> call(UploadFileResponse responseModel) {
                // The rental photo is posted with the url the upload was stored under.
                postRentalPhoto.photoUrl = responseModel.data.url;
                // Sets photoUrl on the caller's RentalPhotoRequest object before the POST, so the
                // caller sees the new value too.
                return performRequestPOST(true, getAbsoluteUrlWithSessionId(ApiConstants.RentalPhoto), new Object(), null, postRentalPhoto, ResponseModel.class);
            }
        });
    }

    public static Observable<ResponseModel> putMessageRead(PutMessageRequest request) {

        // The same object is passed as query params and as body, so its non-null fields appear in
        // both.
        return performRequestPUT(true, SDKApiClient.getBaseSystemUrl(AdsApiConstants.SYSNOTICE) + "?", new Object(), request, request, ResponseModel.class);
    }

    public static Observable<ResponseModel> feedbackRestrictions(FeedbackRestrictionRequest params) {
        return ApiClient.performRequestPOST(true, getAbsoluteUrlWithSessionId(ApiConstants.FEEDBACKRESTRICITIONS), new Object(), null, params, ResponseModel.class);
    }

    public static Observable<MessageResponse> getMessage(MessageRequest params) {
        // The trailing "?" lets getParams's "&name=value" pairs form the query, for example
        // "/Messages?&page=1".
        return ApiClient.performRequestGET(true, SDKApiClient.getBaseSystemUrl(AdsApiConstants.SYSNOTICE) + "?", new Object(), params, MessageResponse.class);
    }

    public static Observable<MessageStatsResponse> getMessageStats(MessageRequest requestModel) {
        // Stats share the message path and parameter model, with "/Stats" added before the query.
        return ApiClient.performRequestGET(true, SDKApiClient.getBaseSystemUrl(AdsApiConstants.SYSNOTICE)+"/Stats?", new Object(), requestModel, MessageStatsResponse.class);
    }

    public static Observable<BikeCommandResponse> requestPostBikeCommand(BikeCommand params) {
        return performRequestPOST(true, getAbsoluteUrlWithSessionId(ApiConstants.BIKE_COMMAND), new Object(), null, params, BikeCommandResponse.class);
    }

    public static void requestPostPhotoLike(Object tag, String id, ApiCallback<ResponseModel> responseHandler) {
        PostPhotoLikeRequest postPhotoLikeRequest = new PostPhotoLikeRequest(tag, id, responseHandler);
        performRequest(postPhotoLikeRequest);
    }

    //资金流水
    public static void requestPostAccountTransactions(Object tag, AccountKind accountKind, IncomeAndExpensesKind incomeAndExpensesKind, int day, ApiCallback<AccountTransactionResponse> reponseHandler) {
        GetAccountTransactions requesr = new GetAccountTransactions(tag, accountKind, incomeAndExpensesKind, day, reponseHandler);
        performRequest(requesr);
    }

    public static Observable<PutAndPostOrderResponse> requestPostOrder(Object tag, Bike params) {
        // POST on the orders path creates an order; requestModifyOrder sends the same Bike model
        // as PUT to change it.
        return ApiClient.performRequestPOST(true, getAbsoluteUrlWithSessionId(ApiConstants.ORDERS), tag, null, params, PutAndPostOrderResponse.class);
    }

    public static Observable<UserInfoResponse> getUserInfo() {
        return ApiClient.performRequestGET(true, getAbsoluteUrlWithSessionId(ApiConstants.MEMBERS_GET_INFO), new Object(), null, UserInfoResponse.class);
    }

    public static Observable<UserInfoResponse> modifyUserInfo(PutUserInfo params) {
        return ApiClient.performRequestPUT(true, getAbsoluteUrlWithSessionId(ApiConstants.MEMBERS_GET_INFO), new Object(), null, params, UserInfoResponse.class);
    }

    public static Observable<PutAndPostOrderResponse> requestModifyOrder(Object tag, Bike params) {
        return ApiClient.performRequestPUT(true, getAbsoluteUrlWithSessionId(ApiConstants.ORDERS), tag, null, params, PutAndPostOrderResponse.class);
    }

    public static Observable<AccountTransactionResponse> requestGetAccountTransaction(Object tag, AccountTransactionRequest requestModel) {
        return ApiClient.performRequestGET(true, getAbsoluteUrlWithSessionId(ApiConstants.ACOUNTTRANSACTIONS), tag, requestModel, AccountTransactionResponse.class);
    }

    public static Observable<GetOrderResponse> requestGetOrder(Object tag, Bike requestModel) {
        return performRequestGET(true, getAbsoluteUrlWithSessionId(ApiConstants.ORDERS), tag, requestModel, GetOrderResponse.class);
    }

    public static Observable<RentalBillingRulesResponse> requestGetRentalBillingRules(Object tag, int kindId) {
        // The kind goes straight into the URL; with null params getParams adds nothing, so the URL
        // ends at "?kind=<id>".
        return ApiClient.performRequestGET(false, getAbsoluteUrl(ApiConstants.RENTALBILLINGRULES) + "?kind=" + kindId, tag, null, RentalBillingRulesResponse.class);
    }

    public static Observable<GetDepositCardsResponse> requestGetDepositCards(Object tag) {
        return ApiClient.performRequestGET(true, getAbsoluteUrl(ApiConstants.DEPOSIT_CARDS), tag, null, GetDepositCardsResponse.class);
    }


    public static Observable<PostDepositResponse> requestPostDeposit(Object tag, Deposit params) {
        // The answer's data carries the id and orderInfo that requestRecharhe passes on to payment
        // and read-back.
        return ApiClient.performRequestPOST(true, getAbsoluteUrlWithSessionId(ApiConstants.DEPOSIT), tag, null, params, PostDepositResponse.class);
    }

    public static Observable<PostBillsResponse> requestPostBills(Object tag, Deposit params) {
        return ApiClient.performRequestPOST(true, getAbsoluteUrlWithSessionId(ApiConstants.BILLS), tag, null, params, PostBillsResponse.class);
    }

    public static Observable<RechargeResponse> requestGetDesposit(String parae) {
        // Because the base already holds "?sessionId=…", the id is added with "&": deposit 9 gives
        // ".../me/deposits?sessionId=s1&id=9".
        String url = getAbsoluteUrlWithSessionId(ApiConstants.DEPOSIT) + "&id=" + parae;
        return ApiClient.performRequestGET(true, url, new Object(), null, RechargeResponse.class);
    }

    public static Observable<ResponseModel> requestGetBills(String parae) {
        String url = getAbsoluteUrlWithSessionId(ApiConstants.BILLS) + "&id=" + parae;
        // The body is parsed as BillsInfoResponse, but callers receive it typed as the
        // ResponseModel base.
        return ApiClient.performRequestGET(true, url, new Object(), null, BillsInfoResponse.class);
    }

    public static Observable<PostRefundResponse> requestPostRefund(Object tag, Refund params) {
        return ApiClient.performRequestPOST(true, getAbsoluteUrlWithSessionId(ApiConstants.REFUND), tag, null, params, PostRefundResponse.class);
    }

    public static Observable<ResponseModel> putTripShare(String id) {
        // Builds the body model here, so callers only pass the trip id.
        TripRequest requestModel = new TripRequest();
        requestModel.id = id;
        return ApiClient.performRequestPUT(true, getAbsoluteUrlWithSessionId(ApiConstants.TRIPSHARE), new Object(), null, requestModel, ResponseModel.class);
    }

    public static Observable<AppSettings> getAppSettings() {
        // Null tag: stopped only by unsubscribing.
        return ApiClient.performRequestGET(true, getAbsoluteUrlWithSessionId(ApiConstants.APPSETTINGS), null, null, AppSettings.class);
    }

    /**
     * Cold chain: nothing is sent until subscription. Then it posts the deposit, runs the payment
     * with the returned orderInfo, and emits the deposit as read back from the server.
     */
    public static Observable<RechargeResponse> requestRecharhe(final Activity context, Deposit deposit){
        // Pairs the deposit answer with its payment stream, so the next step still has the deposit
        // id after payment.
        return requestPostDeposit(new Object(), deposit).flatMap(new Func1<PostDepositResponse, Observable<Pair<PostDepositResponse,Observable<Alipay.PayResult>>>>() {
            static {
                ELibrary.getLibrary().i1("MTEx");
            }

            @Override
            public Observable<Pair<PostDepositResponse, Observable<Alipay.PayResult>>> call(PostDepositResponse postDepositResponse) {
                // Only creates the payment observable; the payment runs when the next flatMap
                // subscribes to it.
                return Observable.just(Pair.create(postDepositResponse, createPayObservable(context, deposit.paymentMethod, postDepositResponse.data.orderInfo)));
            }
        }).flatMap(new Func1<Pair<PostDepositResponse, Observable<Alipay.PayResult>>, Observable<RechargeResponse>>() {
            static {
                ELibrary.getLibrary().i1("MTEw");
            }

            @Override
            public Observable<RechargeResponse> call(final Pair<PostDepositResponse, Observable<Alipay.PayResult>> postDepositResponseObservablePair) {
                // Each payment result, success or not, triggers a read-back of this deposit by its
                // server id.
                return postDepositResponseObservablePair.second.flatMap(new ApiClient$2$1(postDepositResponseObservablePair.first.data.id));
            }
        });

    }

    /**
     * Same three-step chain as requestRecharhe, ending with requestGetBills instead of the deposit
     * read-back.
     */
    public static Observable<ResponseModel> requestBills(Activity context, Deposit params){
        return requestPostBills(new Object(),params).flatMap(new Func1<PostBillsResponse, Observable<Pair<PostBillsResponse,Observable<Alipay.PayResult>>>>() {
            static {
                ELibrary.getLibrary().i1("MTE0");
            }

            @Override
            public Observable<Pair<PostBillsResponse, Observable<Alipay.PayResult>>> call(PostBillsResponse postBillsResponse) {
                // The payment method is taken from the caller's params, and the order info from
                // the server's bill answer.
                return Observable.just(Pair.create(postBillsResponse, createPayObservable(context, params.paymentMethod, postBillsResponse.data.orderInfo)));
            }
        }).flatMap(new Func1<Pair<PostBillsResponse, Observable<Alipay.PayResult>>, Observable<ResponseModel>>() {
            static {
                ELibrary.getLibrary().i1("MTEz");
            }

            @Override
            public Observable<ResponseModel> call(final Pair<PostBillsResponse, Observable<Alipay.PayResult>> postBillsResponseObservablePair) {
                // Each payment result triggers a read-back of the bill through ApiClient$4$1.
                return postBillsResponseObservablePair.second.flatMap(new ApiClient$4$1(postBillsResponseObservablePair.first.data.id));
            }
        });
    }

    /**
     * The payment stream of the deposit's or bill's payment method; every provider emits
     * Alipay.PayResult.
     */
    private static Observable<Alipay.PayResult> createPayObservable(Activity context, Deposit.PaymentMehod method, String orderInfo) {
        // Comparison by identity on enum constants, so a null method does not throw here.
        if (method == Deposit.PaymentMehod.WeChatApp) {
            return WXPay.createObservable(context, orderInfo);
        }
        if (method == Deposit.PaymentMehod.PayPal) {
            return PayPalPay.createObservable(context, orderInfo);
        }
        // Any other method, null included, pays through Alipay.
        return Alipay.createObservable(context, orderInfo);
    }

    public static Observable<ResponseModel> requestPostBikeTrack(Object tag, BikeTrack params) {
        // Bike tracks are posted as the body, and the call requires sign-in.
        return performRequestPOST(true, getAbsoluteUrlWithSessionId(ApiConstants.BIKE_TRACKS), tag, null, params, ResponseModel.class);
    }

    public static void responsePostMemberFeedback(Object tag, MemberFeedback para, ApiCallback<ResponseModel> responseHandler) {
        PostMemberFeedbackRequest postMemberFeedbackRequest = new PostMemberFeedbackRequest(tag, para, responseHandler);
        performRequest(postMemberFeedbackRequest);
    }

    public static Observable<ResponseModel> requestPostAppeal(Object tag, Appeal params) {
        return performRequestPOST(true, getAbsoluteUrlWithSessionId(ApiConstants.APPEAL), tag, null, params, ResponseModel.class);
    }

    public static void requestGetArticlesCategories(Object tag, ApiCallback<ArticlesCategory> responseHandler, String para) {
        ArticlesCategoryRequest getArticlesCategoryRequest = new ArticlesCategoryRequest(tag, responseHandler, para);
        performRequest(getArticlesCategoryRequest);
    }

    public static void requestGetArticles(Object tag, ApiCallback<Articles> responseHandler, String para) {
        ArticlesRequest getArticlesRequest = new ArticlesRequest(tag, responseHandler, para);
        performRequest(getArticlesRequest);
    }

    public static Observable<AdResponse> requestGetAdsObservable(Ads params) {
        // Sent without sign-in check or sessionId; the ad filter fields become the query after
        // "?".
        return performRequestGET(false, getAbsoluteUrl(BASE_ADS_URL, AdsApiConstants.ADS) + "?", null, params, AdResponse.class);
    }

    public static void requestGetAdGroups(Object tag, ApiCallback<AdGroupsResponse> responseHandler, String para) {
        AdGroupsRequest adGroupsRequest = new AdGroupsRequest(tag, responseHandler, para);
        performRequest(adGroupsRequest);
    }

    public static Observable<AdGroupsResponse> requestGetAdGroupsObservable(AdGroup params) {
        return ApiClient.performRequestGET(false, ApiClient.getAbsoluteUrl(ApiClient.BASE_ADS_URL, AdsApiConstants.ADS_GROUPS) + "?", null, params, AdGroupsResponse.class);
    }

    public static Observable<VersionResponse> requestCheckVersionObservable(Version params) {
        return performRequestGET(false, getAbsoluteUrl(BASE_ADS_URL, AdsApiConstants.ADS_VERSION) + "?", null, params, VersionResponse.class);
    }

    @Deprecated
    public static void requestCheckVersion(Object tag, ApiCallback<VersionResponse> responseHandler, String para) {
        VersionRequest versionRequest = new VersionRequest(tag, responseHandler, para);
        performRequest(versionRequest);
    }

    public static Observable<BikeStationsResponse> requestGetBikeStations(BikeStation params) {
        // No sign-in check, but the URL still carries the current session id. Filter fields follow
        // it as "&" pairs.
        return performRequestGET(false, getAbsoluteUrlWithSessionId(ApiConstants.BIKE_STATIONS), null, params, BikeStationsResponse.class);
    }

    public static Observable<ResponseModel> requestPostBikeStations(PostBikeStationsRequest params) {
        // Null tag and null params: only the body is sent, and the call can only be stopped by
        // unsubscribing.
        return performRequestPOST(true, getAbsoluteUrlWithSessionId(ApiConstants.BIKE_STATIONS), null, null, params, ResponseModel.class);
    }

    public static Observable<ResponseModel> reportUnlockError(ReportBikeError params) {
        return performRequestPOST(true, getAbsoluteUrlWithSessionId(ApiConstants.REPORT_BIKE_ERROR), null, null, params, ResponseModel.class);
    }

    public static Observable<RideTicketResponse> requestGetRideTicket(Object tag, RideTicketRequest requestModel){
        return performRequestGET(true, getAbsoluteUrlWithSessionId(ApiConstants.RIDE_TICKET), tag, requestModel, RideTicketResponse.class);
    }

    /**
     * Paths joined to BASE_URL. Each must begin with "/" because getAbsoluteUrl adds no separator.
     */
    public static final class ApiConstants{
        public static final String MEMBERS_GET_INFO = "/me";
        public static final String BIKES = "/bikes";
        public static final String REPORT_BIKE_ERROR = "/me/abnormities";
        public static final String ORDERS = "/me/orders";
        public static final String SEASONTICKETS = "/seasonTickets";
        public static final String BIKE_COMMAND = "/bikeCommands";
        public static final String FEEDBACKCATEGORIES = "/feedbackCategories";
        public static final String FEEDBACK = "/me/feedbacks";
        public static final String BIKE_STATIONS = "/bikestations";
        /**
         * Same string as AdsApiConstants.SYSNOTICE; the message calls here use that one with the
         * system base URL.
         */
        public static final String MESSAGE = "/Messages";
        public static final String FEEDBACKRESTRICITIONS = "/me/feedbackRestrictions";
        public static final String PHOTO_LIKE = "/rentalPhotoLikes";
        public static final String ACOUNTTRANSACTIONS = "/me/accountTransactions";
        public static final String DEPOSIT = "/me/deposits";
        public static final String DEPOSIT_CARDS="/depositCards";
        public static final String BILLS = "/bills";
        public static final String RentalPhoto = "/me/rentalPhotos";
        public static final String REFUND = "/me/refunds";
        public static final String TRIPSHARE="/me/sharedtrip";
        public static final String APPSETTINGS="/appsettings";
        public static final String RENTALBILLINGRULES="/rentalBillingRules";
        public static final String APPEAL = "/me/appeals";
        public static final String BIKE_TRACKS = "/me/bikeTracks";
        public static final String RIDE_TICKET = "/me/coupons";
    }

    /**
     * Paths joined to BASE_ADS_URL or to SDKApiClient's system base URL.
     */
    public static final class AdsApiConstants{
        public static final String ADS = "/ads";
        public static final String MEMBER_FEEDBACK = "/MemberFeedbacks";
        public static final String ADS_GROUPS = "/AdGroups";
        public static final String ADS_KEYWORDS = "/Keywords";
        public static final String ADS_ARTICLES = "/Articles";
        public static final String SYSNOTICE = "/Messages";
        public static final String ADS_ARTICLES_CATEGORIES = "/Articles/Categories";
        public static final String ADS_MEMBER_FILES="/MemberFiles";
        public static final String ADS_VERSION = "/Versions/Latest";
        /**
         * Same value as ADS_MEMBER_FILES.
         */
        public static final String MEMBERFILE="/MemberFiles";
        public static final String ACTIVITIES = "/Activities";
    }

    /**
     * isLoginRequired alone picks the path. The sessionId in the URL comes from how the caller
     * built it, not from this flag.
     */
    public static <T extends ResponseModel> Observable<T> performRequestGET(boolean isLoginRequired, String relativeUrl, Object tag, RequestModel params, Class clazz) {
        return isLoginRequired? performRequestWithSession(Request.Method.GET,relativeUrl,tag,params,null,clazz):performRequest(Request.Method.GET,relativeUrl,tag,params,null,clazz);
    }

    public static <T extends ResponseModel> Observable<T> performRequestPOST(boolean isLoginRequired, String relativeUrl, Object tag, RequestModel params, RequestModel body, Class clazz) {
        // POST and PUT differ from GET only in the method passed on and in carrying a body.
        return isLoginRequired? performRequestWithSession(Request.Method.POST,relativeUrl,tag,params,body,clazz):performRequest(Request.Method.POST,relativeUrl,tag,params,body,clazz);
    }

    public static <T extends ResponseModel> Observable<T> performRequestPUT(boolean isLoginRequired, String relativeUrl, Object tag, RequestModel params, RequestModel body, Class clazz) {
        return isLoginRequired? performRequestWithSession(Request.Method.PUT,relativeUrl,tag,params,body,clazz):performRequest(Request.Method.PUT,relativeUrl,tag,params,body,clazz);
    }

    /**
     * Cold: each subscription builds and queues a new multipart request. The URL and files are
     * fixed when this method is called.
     */
    public static <T extends ResponseModel> Observable<T> performMultipartRequest(final String relativeUrl, RequestModel params, RequestModel body, Class clazz, boolean hasSessionId, final List mListItem) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            static {
                ELibrary.getLibrary().i1("MTE2");
            }

            @Override
            public void call(Subscriber<? super T> subscriber) {
                // getParams output is appended as it is. With hasSessionId the id is read at
                // subscription, for example "...?a=1&sessionId=s1".
                String url = relativeUrl + getParams(params)
                        + (hasSessionId ? "&sessionId=" + LoginLibrary.getInstance().getSessionId() : "");
                // The raw Subscriber cast lets the callback deliver an answer parsed to clazz as
                // T; a clazz that is not a T only fails when used.
                MultipartRequest request = new MultipartRequest(url, new Object(), body, clazz, new ApiClient$6$1((Subscriber) subscriber), mListItem);
                // Unsubscribing cancels the upload; its answer is then dropped.
                subscriber.add(Subscriptions.create(request::cancel));
                // Queued on the shared SDKApiClient after the cancel hook is attached, so an early
                // unsubscribe can still reach the request.
                performRequest(request);
            }
        });
    }

    /**
     * Signs the call off against the login library at subscription time, so a session lost after
     * the URL was built is still caught here.
     */
    public static <T extends ResponseModel> Observable<T> performRequestWithSession(int method, String relativeUrl, Object tag, RequestModel params, RequestModel body, Class clazz) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            static {
                ELibrary.getLibrary().i1("MTE4");
            }

            @Override
            public void call(Subscriber<? super T> subscriber) {
                // Without a session the call cannot be made: the sign-in screen opens and the
                // subscriber gets a ServiceThrowable raised on the client.
                if (!LoginLibrary.getInstance().isUserSignedIn()) {
                    // The sign-in screen is opened before the error is sent, so error handlers run
                    // while it is starting.
                    LoginLibrary.getInstance().goSignIn();
                    subscriber.onError(new ServiceThrowable("请先登录", CODE_NOT_SIGNED_IN, ServiceThrowable.THROWABLERESON.CLIENT));
                    return;
                }
                // Query pairs from params are appended to the URL, which already holds its "?".
                // The callback wraps the subscriber so RxApiCallback can emit to it.
                ApiRequest request = new ApiRequest(method, relativeUrl + getParams(params), tag, body, clazz, new ApiClient$7$1((Subscriber) subscriber));
                // Unsubscribing before the answer cancels this request, and the callback then
                // emits nothing more.
                subscriber.add(Subscriptions.create(request::cancel));
                performRequest(request);
            }
        });
    }

    /**
     * Same as performRequestWithSession without the sign-in check. Any sessionId is only what the
     * caller put in the URL.
     */
    public static <T extends ResponseModel> Observable<T> performRequest(int method, String relativeUrl, Object tag, RequestModel params, RequestModel body, Class clazz) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            static {
                ELibrary.getLibrary().i1("MTIw");
            }

            @Override
            public void call(Subscriber<? super T> subscriber) {
                // Built at subscription, so each subscriber gets its own ApiRequest and callback.
                ApiRequest request = new ApiRequest(method, relativeUrl + getParams(params), tag, body, clazz, new ApiClient$8$1((Subscriber) subscriber));
                subscriber.add(Subscriptions.create(request::cancel));
                performRequest(request);
            }
        });
    }
}
