/*
 * Screen for reporting bike faults: it loads fault categories (from restored state, else a disk
 * cache and then the API), shows them in a three-column grid, and opens a floating layer under the
 * tapped cell for choosing subcategories and attaching photos. A camera photo is compressed,
 * attached to the category that was open at capture time, and uploaded at once. Submit needs a
 * bike code, from the intent or a scan, and sends one feedback item per checked subcategory of
 * each category that has both a selection and a photo. The adapter's data-set observer positions
 * the floating layer, and Icepick carries the list, expanded cell, bike code and pending photo
 * across recreation.
 */
package com.renladex.bike.ui.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.throwable.ServiceThrowable;
import com.renladex.bike.api.volleyrequest.UploadImageRequest;
import com.renladex.bike.api.volleyresponse.AdGroupsResponse;
import com.renladex.bike.api.volleyresponse.FeedbackCategorieResponse;
import com.renladex.bike.api.volleyresponse.UploadFileResponse;
import com.renladex.bike.bundle.SerializableListBundler;
import com.renladex.bike.html.GoBikeHtml;
import com.renladex.bike.model.enums.FeedbackCategoryKind;
import com.renladex.bike.model.request.AdGroup;
import com.renladex.bike.model.request.FeedbackCategory;
import com.renladex.bike.model.request.FeedbakRequest;
import com.renladex.bike.model.response.Ads;
import com.renladex.bike.model.response.FeedbackCategorie;
import com.renladex.bike.rx.ErrorCodeAction;
import com.renladex.bike.ui.unlock.GetBikeCodeActivity;
import com.renladex.bike.ui.weight.ExpandableHeightGridView;
import com.renladex.bike.ui.weight.ReportFailureFloatingLayer;
import com.renladex.bike.util.BitmapUtil;
import com.renladex.bike.util.DiskCacheUtil;
import com.renladex.bike.util.GlobalStuff;
import com.renladex.bike.util.ImageLoader;
import com.renladex.bike.util.SnappyDBUtil;
import com.renladex.bike.util.SpanableUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.luluyou.loginlib.model.response.ResponseModel;
import com.luluyou.loginlib.util.DebugLog;
import com.luluyou.loginlib.util.DialogUtil;
import com.luluyou.loginlib.util.DimenUtil;
import com.luluyou.loginlib.util.ListUtil;
import com.luluyou.loginlib.util.ToastUtil;

import icepick.Icepick;
import icepick.State;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 就是报修车辆的页面
 */
public class ReportFailureActivity extends BaseUiActivity {

  /**
   * Boolean extra; when true the floating layer is told to show billing, and submit asks for
   * confirmation if a checked subcategory has canBilling set.
   */
  public static final String INTENT_KEY_SHOW_CAN_BILLING = "show_can_billing";
  /**
   * Boolean extra; when true, cells whose code is "LockErrors" are dimmed to 0.3 alpha and ignore
   * taps.
   */
  public static final String INTENT_KEY_DISABLE_LOCK_ERRORS = "disable_lock_errors";
  private static final int GRID_NUM_COLUMNS = 3;
  /**
   * Enforced by a LengthFilter on the description and shown as a remaining/140 counter.
   */
  private static final int MAX_INPUT_LENGTH = 140;
  //region private static final Integer 们
  private static final int REQUEST_CODE_TAKE_PHOTO = GlobalStuff.getFreshInt();
  private static final int REQUEST_CODE_SCAN = GlobalStuff.getFreshInt();
  //endregion

  private FeedbackCategoryAdapter mAdapter;
  //region private fields
  private DataSetObserver mDataSetObserver = new DataSetObserver() {
    // Every notifyDataSetChanged on the adapter, from a cell tap, bindData, a photo change or a
    // dismiss, reruns the layer placement.
    @Override public void onChanged() {
      refreshFloatingLayer();
    }

    @Override public void onInvalidated() {
      refreshFloatingLayer();
    }

    // Copies the adapter's expanded position back into the @State field so it survives a save;
    // getItem returns null for NO_EXPAND (-1) or an out-of-range position, which hides the layer.
    private void refreshFloatingLayer() {
      expandedPosition = mAdapter.getExpandedPosition();
      AdapterUiModel model = mAdapter.getItem(expandedPosition);
      if (model != null) {
        mFloatingLayer.setData(model.floatingLayerUiModel);
        mFloatingLayer.refreshPickPictureLayout();
        mFloatingLayer.setVisibility(View.VISIBLE);
        View itemView = gridView.getChildAt(expandedPosition);
        // Before its first layout the grid has no cells, as when a restored list is bound in
        // onCreate: the layer is placed once it has them.
        if (itemView == null) {
          gridView.post(this::refreshFloatingLayer);
          return;
        }
        ((ViewGroup.MarginLayoutParams) mFloatingLayer.getLayoutParams()).topMargin =
            itemView.getBottom() + DimenUtil.dpToPx(getContext(), 12);
        // Points the layer's triangle at the cell: cell x plus its pivot x (its horizontal centre
        // unless a pivot was set) minus the triangle width.
        mFloatingLayer.setTriangleX(itemView.getX() + itemView.getPivotX() - getResources().getDimensionPixelSize(R.dimen.floating_layer_triangle_width));
        // The margin was changed directly on the existing layout params, so a new layout pass is
        // needed for it to apply.
        mFloatingLayer.requestLayout();
      } else {
        mFloatingLayer.setVisibility(View.GONE);
      }
    }
  };
  /**
   * Created in initFloatingLayer and shared by the observer, the layer's click handlers, the
   * outside-touch handler and the camera flow.
   */
  private ReportFailureFloatingLayer mFloatingLayer;
  private boolean mDisableLockErrors;
  /**
   * Kept in the saved state, so a photo taken while the process was gone still reaches its category.
   */
  @State String mTakePhotoPath;
  /**
   * Id of the category whose layer was open when the camera started; onActivityResult matches it
   * against model.id to attach the photo.
   */
  @State String mTakePhotoCategoryId;
  /**
   * Comes from the "bike_code" extra or a scan result; while empty, submit only shows a prompt for
   * the code.
   */
  @State String mBikeCode;
  //endregion

  //region View injections
  @BindView(R.id.grid_view) ExpandableHeightGridView gridView;
  @BindView(R.id.btn_bottom) TextView btnBottom;
  @BindView(R.id.et_label) EditText etLabel;
  @BindView(R.id.tv_character) TextView tvCharacter;
  @BindView(R.id.scroll_content) RelativeLayout scrollContent;
  @BindView(R.id.report_bike_failure_intro) TextView tvReportFailureIntro;
  @BindView(R.id.viewswitcher) ViewSwitcher scanViewSwitcher;
  @BindView(R.id.tv_scan) TextView tvScan;
  @BindView(R.id.tv_re_scancode) TextView tvRescan;
  @BindView(R.id.tv_code) TextView tvCode;
  @BindView(R.id.customer_service) TextView tvCustomerService;
  @BindView(R.id.tv_extra_info) TextView tvExtraInfo;
  @BindString(R.string.P1_5_S1_2) String bikeFailureIntro;
  @BindDimen(R.dimen.report_bike_failure_span_text_size) int spanSize;
  @BindColor(R.color.yellow_1) int spanColor;
  //endregion

  //region 数据源 们
  @State(SerializableListBundler.class) List<AdapterUiModel> adapterUiModels;//临时数据源. 可能这个数据会在一些获取一些 Api 之前先设置好
  /**
   * FeedbackCategoryAdapter.NO_EXPAND (-1) means no cell is expanded.
   */
  @State int expandedPosition = FeedbackCategoryAdapter.NO_EXPAND;
  /**
   * True only when the intent carried no bike code; it decides whether the rescan link is shown.
   */
  private boolean canShowReScan;
  private boolean mShowCanBilling;
  //endregion
  private CustomLinearLayout mContentView;

  /**
   * Order matters: views are bound before use, the adapter and observer exist before the floating
   * layer is built, and state is restored before categories are requested so a restored list is
   * reused instead of fetched.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getNavigationBar().setTitleText(R.string.title_report_failure);
    // The inflated root is cast to CustomLinearLayout, so the layout's root must be that type; it
    // is attached only by setContentView.
    mContentView = (CustomLinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.activity_report_failure, containerView, false);
    setContentView(mContentView);
    ButterKnife.bind(this);
    mShowCanBilling = getIntent().getBooleanExtra(INTENT_KEY_SHOW_CAN_BILLING, false);
    mDisableLockErrors = getIntent().getBooleanExtra(INTENT_KEY_DISABLE_LOCK_ERRORS, false);
    mBikeCode = getIntent().getStringExtra("bike_code");
    canShowReScan = TextUtils.isEmpty(mBikeCode);
    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(bikeFailureIntro);
    // Colour and size spans cover the character ranges [5,7) and [12,15) of the intro string, so
    // editing that string resource shifts what gets highlighted.
    stringBuilder.setSpan(new ForegroundColorSpan(spanColor), 5, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    stringBuilder.setSpan(new AbsoluteSizeSpan(spanSize), 5, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    stringBuilder.setSpan(new ForegroundColorSpan(spanColor), 12, 15, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    stringBuilder.setSpan(new AbsoluteSizeSpan(spanSize), 12, 15, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    tvReportFailureIntro.setText(stringBuilder);
    btnBottom.setText(GoBikeHtml.fromHtml(this, R.string.P1_5_S1_15));
    mAdapter = new FeedbackCategoryAdapter(getContext());
    // Registered before any data is set, so the very first bindData already places the floating
    // layer.
    mAdapter.registerDataSetObserver(mDataSetObserver);
    gridView.setNumColumns(GRID_NUM_COLUMNS);
    gridView.setExpanded(true);
    gridView.setAdapter(mAdapter);
    etLabel.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_INPUT_LENGTH)});
    // Each text change maps to the characters left; e.g. 20 typed characters show "120/140".
    RxTextView.textChanges(etLabel).map(new Func1<CharSequence, Integer>() {
      @Override public Integer call(CharSequence s) {
        return MAX_INPUT_LENGTH - etLabel.getText().length();
      }
    }).subscribe(new Action1<Integer>() {
      @Override public void call(Integer integer) {
        tvCharacter.setText(integer + "/" + MAX_INPUT_LENGTH);
      }
    });
    tvCustomerService.setText(Html.fromHtml(getResources().getString(R.string.P1_5_S1_14)));
    SpanableUtil.addHrefClickCustomTel(this, tvCustomerService, getResources().getColor(R.color.purple_4));
    initFloatingLayer();
    //data loading
    Icepick.restoreInstanceState(this, savedInstanceState);
    requestGetFeedbackCategories();
    requestMessageInFaultReport();
  }

  /**
   * Runs after onActivityResult, so a bike code from the intent, a scan or restored state all
   * switch to the code view here; the rescan link stays invisible, keeping its space, when the
   * code came from the intent.
   */
  @Override protected void onResume() {
    super.onResume();
    if (!TextUtils.isEmpty(mBikeCode)) {
      showReScanView();
      tvRescan.setVisibility(canShowReScan ? View.VISIBLE : View.INVISIBLE);
      tvCode.setText(mBikeCode);
    }
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Writes every @State field, the category list included, so photo state and selections on the
    // models come back after recreation.
    Icepick.saveInstanceState(this, outState);
  }

  /**
   * Built once and added to scrollContent aligned to the grid's top; it starts hidden and the
   * data-set observer later sets its data, margin and triangle.
   */
  private void initFloatingLayer() {
    mFloatingLayer = new ReportFailureFloatingLayer(getContext());
    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    lp.addRule(RelativeLayout.ALIGN_TOP, gridView.getId());
    lp.leftMargin = lp.rightMargin = DimenUtil.dpToPx(getContext(), 9.5f);
    scrollContent.addView(mFloatingLayer, lp);
    mFloatingLayer.setVisibility(View.GONE);
    mFloatingLayer.setShowCanBilling(mShowCanBilling);
    mFloatingLayer.setPickPictureLayoutAddClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        goTakePhoto();
      }
    });
    // Each remove button carries its photo path as its tag; removing it from the open category and
    // notifying makes the observer redraw the layer.
    mFloatingLayer.setPickPictureLayoutRemoveClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        final String willRemove = (String) v.getTag();
        mFloatingLayer.getData().removePhotoPath(willRemove);
        mAdapter.notifyDataSetChanged();
      }
    });
    // Handles touches outside the layer: it returns true when it shows a dialog instead of
    // collapsing, and false after collapsing straight away.
    mContentView.setOnViewOutsideTouchedListener(mFloatingLayer, new CustomLinearLayout.OnViewOutsideTouchedListener() {
      @Override public boolean onViewOutsideTouched(View view) {
        // getData is null until some category has been opened, which counts as no selection and no
        // photo.
        final boolean haveSelectedSubcategory = mFloatingLayer.getData() != null && mFloatingLayer.getData().hasSelectedSubcategory();
        final boolean haveTakenPhoto = mFloatingLayer.getData() != null && mFloatingLayer.getData().hasTakenPhoto();
        // A subcategory is chosen but there is no photo: the first listener discards the selection
        // and collapses, the second opens the camera.
        if (haveSelectedSubcategory && !haveTakenPhoto) {
          DialogUtil.showDialogOkCancel(getContext(),
              getString(R.string.please_take_photo_with_failure),
              getString(R.string.P1_0_D2_2),
              getString(R.string.take_failure_photo),
              false,
              new View.OnClickListener() {
                @Override public void onClick(View v) {
                  mFloatingLayer.getData().clearSelection();
                  mAdapter.clearExpandedPosition();
                  mAdapter.notifyDataSetChanged();
                }
              },
              new View.OnClickListener() {
                @Override public void onClick(View v) {
                  goTakePhoto();
                }
              });
          return true;
        } else if (!haveSelectedSubcategory && haveTakenPhoto) {
          DialogUtil.showDialogOkCancel(getContext(),
              getString(R.string.you_have_take_photo_please_choose_class),
              getString(R.string.do_not_report_this_failure),
              getString(R.string.P0_4_D2_3),
              false,
              new View.OnClickListener() {//取消收起拍照的那个窗口
                @Override public void onClick(View v) {
                  mFloatingLayer.getData().clearTakenPhoto();
                  mAdapter.clearExpandedPosition();
                  mAdapter.notifyDataSetChanged();
                }
              },
              null);
          return true;
        } else {
          // Nothing or everything is filled in, so the layer just collapses.
          mAdapter.clearExpandedPosition();
          mAdapter.notifyDataSetChanged();
          return false;
        }
      }
    });
  }

  //region 拍照
  private void goTakePhoto() {
    // The photo goes to a file named by the current time in milliseconds in the upload-image cache
    // folder; the camera writes it through EXTRA_OUTPUT.
    Intent intent = new Intent();
    File photoSaveFile = new File(DiskCacheUtil.getUploadImage(getApplicationContext()), System.currentTimeMillis() + ".jpg");
    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoSaveFile));
    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
    startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    // Path and category are recorded right after starting the camera; they are @State so
    // onActivityResult can still use them if the activity was recreated meanwhile.
    mTakePhotoPath = photoSaveFile.getPath();
    DebugLog.v("拍照时的照片路径: " + mTakePhotoPath);
    mTakePhotoCategoryId = mFloatingLayer.getData().getCategoryId();
  }
  //endregion

  //region Api
  private void requestGetFeedbackCategories() {
    // Three sources in turn: a list already in memory (restored state) is emitted at once with no
    // network call; otherwise a disk-cached list is bound immediately and the API is still called,
    // its result replacing both the cache and the list.
    showLoadingDialog(getContext());
    final Observable<List<AdapterUiModel>> responseObservable;
    if (adapterUiModels != null) {//内存缓存
      responseObservable = Observable.just(adapterUiModels);
    } else {//硬盘缓存
      FeedbackCategorie.FeedbackCategoryClass[] items = SnappyDBUtil.getObjectArray("failure_category", FeedbackCategorie.FeedbackCategoryClass.class, "Api_Cache");
      if (items != null) {
        List<FeedbackCategorie.FeedbackCategoryClass> apiItems = Arrays.asList(items);
        adapterUiModels = AdapterUiModel.convertToAdapterUiModelList(apiItems);
        // The cached list may differ from the one the position referred to, so the grid starts
        // collapsed.
        expandedPosition = FeedbackCategoryAdapter.NO_EXPAND;
        bindData();
      }
      responseObservable = ApiClient.getFeedbackCategories(toString(), FeedbackCategory.newInstance(FeedbackCategoryKind.Failure)).flatMap(new Func1<FeedbackCategorieResponse, Observable<List<AdapterUiModel>>>() {
        @Override public Observable<List<AdapterUiModel>> call(FeedbackCategorieResponse feedbackCategorieResponse) {
          //noinspection unchecked
          SnappyDBUtil.saveObjectArray("failure_category", feedbackCategorieResponse.data.items.toArray(), "Api_Cache");
          return Observable.just(AdapterUiModel.convertToAdapterUiModelList(feedbackCategorieResponse.data.items));
        }
      });
    }
    // bindData reapplies expandedPosition, which the observer keeps in step with taps, so a cell
    // opened on the disk-cached list stays open when the fresh list arrives.
    responseObservable.subscribe(new Action1<List<AdapterUiModel>>() {
          @Override public void call(List<AdapterUiModel> response) {
            adapterUiModels = response;
            bindData();
            dismisLoading();
          }
        },
        new ErrorCodeAction(this) {
          @Override public void callService(ServiceThrowable throwable, boolean toast) {
            ToastUtil.showToast(throwable.getMessage());
          }

          // The loading dialog is dismissed on error as well as on success.
          @Override public void call(Throwable throwable) {
            super.call(throwable);
            dismisLoading();
          }
        });
  }

  /**
   * 获取故障报修页面的提示信息, 出错时忽略
   */
  private void requestMessageInFaultReport() {
    // Loads an optional tip for this screen; any error becomes an empty stream, so a failure
    // leaves tvExtraInfo unchanged.
    final AdGroup adGroupInFaultReport = AdGroup.newInstance("CouponRelatedMessageGroup");
    final Observable<AdGroupsResponse> adGroupsResponseObservable = ApiClient.requestGetAdGroupsObservable(adGroupInFaultReport);
    adGroupsResponseObservable
        .onErrorResumeNext(new Func1<Throwable, Observable<? extends AdGroupsResponse>>() {
          @Override
          public Observable<? extends AdGroupsResponse> call(Throwable throwable) {
            return Observable.empty();
          }
        })
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<AdGroupsResponse>() {
          @Override public void onCompleted() {
          }

          @Override public void onError(Throwable e) {
          }
          @Override
          public void onNext(AdGroupsResponse adGroupsResponse) {
            // The group is the one at the fault-report position among the returned groups.
            for (AdGroupsResponse.Data.AdGroup adGroup : adGroupsResponse.data.items) {
              if (AdGroupsResponse.Data.AdGroup.AD_POSITION_MESSAGE_IN_FAULT_REPORT.equals(adGroup.adPosition)) {
                processMessageInFaultReport(adGroup);
              }
            }
          }
        });
  }

  /**
   * Shows the title of the first ad in the group; an empty list or a null first ad leaves the text
   * as it was.
   */
  private void processMessageInFaultReport(AdGroupsResponse.Data.AdGroup adGroupInFaultReport) {
    DebugLog.i("processMessageInFaultReport");
    ArrayList<Ads> adsList = adGroupInFaultReport.ads;

    if (ListUtil.isEmpty(adsList)) {
      DebugLog.i("ads list is empty");
      return;
    } else {
      Ads ads = ListUtil.getFirst(adsList);
      if (ads == null) {
        DebugLog.i("ads is null");
        return;
      }
      final String tip = ads.data.title;
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          tvExtraInfo.setText(tip);
        }
      });
    }

  }
  //endregion

  //region 绑定数据
  private void bindData() {
    // The position is set before the data, and the notify then triggers the observer, which places
    // or hides the layer for that position.
    mAdapter.setExpandedPosition(expandedPosition);
    mAdapter.setData(adapterUiModels);
    mAdapter.notifyDataSetChanged();
  }
  //endregion

  //region onClick
  @OnClick({R.id.viewswitcher, R.id.tv_scan}) public void onClickScan() {
    // The scanned code comes back under REQUEST_CODE_SCAN as the "bike_code" extra.
    Intent intent = new Intent(this, GetBikeCodeActivity.class);
    intent.putExtra("bike_code_purpose", 0);
    startActivityForResult(intent, REQUEST_CODE_SCAN);
  }
  //endregion

  //region Activity 相关
  @Override protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
    // For a photo, compression runs on the io scheduler and the result returns on the main thread;
    // the compressed file's path replaces the stored one.
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_CODE_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
      BitmapUtil.compressBitmapObservable(getContext(), mTakePhotoPath)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<String>() {
            @Override public void call(String filePath) {
              mTakePhotoPath = filePath;
              DebugLog.v("压缩后的照片路径: " + mTakePhotoPath);
              // 压缩完成后加入拍照时的分类并上传
              if (mAdapter != null && mAdapter.getData() != null) {
                // Finds the category by the id saved when the camera opened; if the list is
                // missing or no id matches, the photo is not attached and nothing is shown.
                for (AdapterUiModel model : mAdapter.getData()) {
                  if (model.id.equals(mTakePhotoCategoryId)) {
                    model.floatingLayerUiModel.addPhotoPath(mTakePhotoPath);
                    mAdapter.notifyDataSetChanged();
                    // The local path is added first so the thumbnail appears at once; the upload
                    // then either records its URL or removes the path again.
                    requestUploadPhoto(mTakePhotoPath, model.floatingLayerUiModel);
                    return;
                  }
                }
              }
            }
          }, new Action1<Throwable>() {
            // The camera left no readable picture: nothing is attached.
            @Override public void call(Throwable throwable) {
              ToastUtil.showToast(R.string.photo_upload_filure_please_retry);
            }
          });
    } else if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
      // The code is shown at once, and onResume shows it again as it follows this call.
      mBikeCode = data.getStringExtra("bike_code");
      tvCode.setText(mBikeCode);
      showReScanView();
    }
  }

  /**
   * Flips only while the scan prompt is showing, so repeated calls stay on the code view instead
   * of toggling back.
   */
  private void showReScanView() {
    if (scanViewSwitcher.getCurrentView() == tvScan) {
      scanViewSwitcher.showNext();
    }
  }

  /**
   * Uploads a single file; success maps the local path to the returned URL, and failure removes
   * the path and notifies so the thumbnail disappears.
   */
  private void requestUploadPhoto(final String photoPath, final ReportFailureFloatingLayer.UiModel floatingLayerUiModel) {
    showLoadingDialog(getContext());
    UploadImageRequest uploadImageRequest = new UploadImageRequest();
    List<File> photoList = new ArrayList<>();
    photoList.add(new File(photoPath));
    ApiClient.requestUploadImage(uploadImageRequest, photoList).subscribe(new Action1<UploadFileResponse>() {
      @Override public void call(UploadFileResponse response) {
        floatingLayerUiModel.addUploadedPhotoUrl(photoPath, response.data.url);
        dismisLoading();
      }
    }, new Action1<Throwable>() {
      @Override public void call(Throwable throwable) {
        floatingLayerUiModel.removePhotoPath(photoPath);
        mAdapter.notifyDataSetChanged();
        ToastUtil.showToast(R.string.photo_upload_filure_please_retry);
        dismisLoading();
      }
    });
  }
  //endregion

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  //region 提交事件
  @OnClick(R.id.btn_bottom) public void onClickBtnBottom(View view) {
    if (TextUtils.isEmpty(mBikeCode)) {
      DialogUtil.showDialogOk(getContext(),
          getString(R.string.please_input_bikecode),
          getString(R.string.P0_4_D2_3),
          false, null);
    } else {
      final List<AdapterUiModel> inputData = mAdapter.getData();
      // Null until categories have been bound once.
      if (inputData == null) {
        DialogUtil.showDialogOk(getContext(),
            getString(R.string.has_not_failure_class),
            getString(R.string.P0_4_D2_3),
            false, null);
        return;
      }
      final List<FeedbakRequest.FeedBackRequestItem> requestModels = new ArrayList<>();
      boolean hasSelectedCanBillingSubcategory = false;
      for (AdapterUiModel category : inputData) {
        if (category.floatingLayerUiModel != null &&
            category.floatingLayerUiModel.getCategoryItems() != null &&
            category.floatingLayerUiModel.hasSelectedSubcategory() &&
            category.floatingLayerUiModel.hasTakenPhoto()) {
          // E.g. a category with three subcategories of which one is checked, plus a photo, yields
          // one item; a category with a checked subcategory but no photo yields none.
          for (ReportFailureFloatingLayer.UiModel.Subcategory subcategory : category.floatingLayerUiModel.getCategoryItems()) {
            FeedbakRequest.FeedBackRequestItem requestModel = new FeedbakRequest.FeedBackRequestItem();
            requestModel.bikeCode = mBikeCode;
            // Every item carries the same trimmed description and its category's uploaded photo
            // URLs.
            requestModel.description = etLabel.getEditableText().toString().trim();
            requestModel.categoryItemId = subcategory.item.id;
            requestModel.photoUrls = category.floatingLayerUiModel.getUploadedPhotoUrls();
            if (subcategory.isChecked) {
              requestModels.add(requestModel);
              if (subcategory.item.canBilling) {
                hasSelectedCanBillingSubcategory = true;
              }
            }
          }
        }
      }
      if (ListUtil.isEmpty(requestModels)) {
        DialogUtil.showDialogOk(getContext(),
            getString(R.string.please_choose_failure_and_photo),
            getString(R.string.P0_4_D2_3),
            false, null);
      } else {
        // Only when the billing flag is on and a checked subcategory has canBilling set; the
        // report is then sent only through the dialog's second listener.
        if (mShowCanBilling && hasSelectedCanBillingSubcategory) {
          DialogUtil.showDialogOkCancel(getContext(),
              getString(R.string.dialog_title_report_failure_selected_can_billing_subcategory),
              getString(R.string.not_submit),
              getString(R.string.report_failure),
              false,
              null,
              new View.OnClickListener() {
                @Override public void onClick(View v) {
                  requestPostFeedback(requestModels);
                }
              });
        } else {
          requestPostFeedback(requestModels);
        }
      }
    }
  }

  /**
   * Success dismisses the loading dialog, finishes the activity and toasts the server's message;
   * on error the loading dialog is dismissed before ErrorCodeAction handles it.
   */
  private void requestPostFeedback(List<FeedbakRequest.FeedBackRequestItem> requestModels) {
    showLoadingDialog(getContext());
    FeedbakRequest.FeedBackRequestItem[] itemArray = new FeedbakRequest.FeedBackRequestItem[requestModels.size()];
    FeedbakRequest feedbakRequest = FeedbakRequest.instance(requestModels.toArray(itemArray));
    ApiClient.feedback(getContext().toString(), feedbakRequest).subscribe(new Action1<ResponseModel>() {
      @Override public void call(ResponseModel response) {
        dismisLoading();
        finish();
        ToastUtil.showToast(response.message);
      }
    }, new ErrorCodeAction(getContext()) {
      @Override public void call(Throwable throwable) {
        dismisLoading();
        super.call(throwable);
      }
    });
  }
  //endregion

  @Override protected void onDestroy() {
    // Unregisters the observer that the adapter has held since onCreate.
    mAdapter.unregisterDataSetObserver(mDataSetObserver);
    super.onDestroy();
  }

  //region UI 相关 Model
  static class AdapterUiModel implements Serializable {
    //<editor-fold desc="ApiDataFields">
    @State String id;//Id
    /**
     * The id, code, name, pictureUrl and kind fields are copied from the API item; code is also
     * compared with "LockErrors" to disable a cell.
     */
    @State String code;//编码
    @State String name;//标题
    @State String pictureUrl;//图片地址
    @State String kind;//类别
    //</editor-fold>
    @Nullable private ReportFailureFloatingLayer.UiModel floatingLayerUiModel;

    /**
     * A null input gives an empty list, never null.
     */
    static List<AdapterUiModel> convertToAdapterUiModelList(List<FeedbackCategorie.FeedbackCategoryClass> data) {
      List<AdapterUiModel> adapterUiModels = new ArrayList<>();
      if (data != null) {
        for (FeedbackCategorie.FeedbackCategoryClass item : data) {
          adapterUiModels.add(AdapterUiModel.newInstance(item));
        }
      }
      return adapterUiModels;
    }

    /**
     * A null item gives a model with all fields null; the floating-layer model is built only when
     * the item has subcategories, so a category without any can never count as ready or be
     * submitted.
     */
    static AdapterUiModel newInstance(FeedbackCategorie.FeedbackCategoryClass data) {
      AdapterUiModel resultModel = new AdapterUiModel();
      if (data != null) {
        resultModel.id = data.id;
        resultModel.code = data.code;
        resultModel.name = data.name;
        resultModel.pictureUrl = data.pictureUrl;
        resultModel.kind = data.kind;
        if (!ListUtil.isEmpty(data.items)) {
          resultModel.floatingLayerUiModel = ReportFailureFloatingLayer.UiModel.newInstance(resultModel.id, data.items);
        }
      }
      return resultModel;
    }

    /**
     * Instances come only from newInstance, or from deserializing a saved list.
     */
    private AdapterUiModel() {
    }

    public boolean hasSelectedSubcategory() {
      return floatingLayerUiModel != null && floatingLayerUiModel.hasSelectedSubcategory();
    }

    public boolean hasTakenPhoto() {
      return floatingLayerUiModel != null && floatingLayerUiModel.hasTakenPhoto();
    }

    /**
     * Drives the check mark on the category's cell.
     */
    public boolean isReady() {
      return hasSelectedSubcategory() && hasTakenPhoto();
    }
  }

  private class FeedbackCategoryAdapter extends BaseAdapter {
    private static final int NO_EXPAND = -1;
    private Context context;
    private int expandedPosition = NO_EXPAND;
    private List<AdapterUiModel> data;

    FeedbackCategoryAdapter(Context context) {
      this.context = context;
    }

    @Override public int getCount() {
      return data != null ? data.size() : 0;
    }

    /**
     * Returns null for NO_EXPAND or any position outside the list; the observer relies on this to
     * hide the layer.
     */
    @Override public AdapterUiModel getItem(int position) {
      return data != null && position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override public long getItemId(int position) {
      return position;
    }

    /**
     * Cells are recycled, so the background, check mark, alpha and click listener are all set
     * again on every call.
     */
    @Override public View getView(final int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
        convertView = LayoutInflater.from(context).inflate(R.layout.layout_feedback_category_item, parent, false);
      }
      AdapterUiModel model = getItem(position);
      ((TextView) convertView.findViewById(R.id.tv_category_name)).setText(model.name);
      ImageLoader.displayImage((SimpleDraweeView) convertView.findViewById(R.id.drawee_view), model.pictureUrl);
      convertView.findViewById(R.id.drawee_view_container).setBackgroundResource(position == expandedPosition ? R.drawable.shape_feedback_category_item_selected : R.drawable.shape_feedback_category_item_normal);
      convertView.findViewById(R.id.iv_ready).setVisibility(model.isReady() ? View.VISIBLE : View.GONE);
      final boolean disable = mDisableLockErrors && "LockErrors".equals(model.code);
      convertView.setAlpha(disable ? 0.3f : 1f);
      convertView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (!disable) {
            // The three branches amount to a toggle: e.g. with cell 2 open, tapping 4 opens 4, and
            // tapping 4 again gives NO_EXPAND.
            if (expandedPosition == NO_EXPAND) {//直接展开
              expandedPosition = position;
              notifyDataSetChanged();
            } else if (expandedPosition == position) {//收起
              expandedPosition = NO_EXPAND;
              notifyDataSetChanged();
            } else {//替换展开的项
              expandedPosition = position;
              notifyDataSetChanged();
            }
          }
        }
      });
      return convertView;
    }

    public int getExpandedPosition() {
      return expandedPosition;
    }

    /**
     * Does not notify; callers such as bindData notify afterwards.
     */
    public void setExpandedPosition(int expandedPosition) {
      this.expandedPosition = expandedPosition;
    }

    /**
     * Does not notify; each caller notifies right after.
     */
    public void clearExpandedPosition() {
      this.expandedPosition = NO_EXPAND;
    }

    public List<AdapterUiModel> getData() {
      return data;
    }

    /**
     * bindData passes the activity's adapterUiModels, so both share one list and edits to its
     * models are what gets saved.
     */
    public void setData(List<AdapterUiModel> data) {
      this.data = data;
    }
  }
//endregion
}
