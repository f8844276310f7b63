package com.renladex.bike.api.volleyrequest;

import com.luluyou.loginlib.LoginLibrary;
import com.luluyou.loginlib.model.request.RequestModel;

import java.io.File;

/**
 * Query of a member file upload: the application it is for, and the file itself when one
 * picture is uploaded.
 */
public class UploadImageRequest implements RequestModel {
    public String application;
    public File UploadFile;

    public UploadImageRequest() {
        application = LoginLibrary.getInstance().sApplication;
    }
}
