/*
 * Fetches the welcome ad through MainDataSource and reports the outcome on two single-shot events
 * that a view observes. loadWelcomeAd hands the request and a callback to the model; on success
 * with data the bean is turned into a view object and posted on the ad event, while a failure or
 * an error fires the error event with no payload. A success whose data field is null fires neither
 * event.
 */
package com.welronia.general.main.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.welronia.general.common.event.SingleLiveEvent;
import com.welronia.general.commonbiz.mvvm.model.HttpCallback;
import com.welronia.general.commonbiz.mvvm.viewmodel.BaseViewModel;
import com.welronia.general.main.http.bean.WelcomeAdBean;
import com.welronia.general.main.http.dto.WelcomeAdResponseDTO;
import com.welronia.general.main.http.vo.WelcomeAdVo;
import com.welronia.general.main.mvvm.model.MainDataSource;

public class MainViewModel extends BaseViewModel<MainDataSource> {

    public MainViewModel(@NonNull Application application, MainDataSource mainDataSource) {
        super (application, mainDataSource);
    }

    private SingleLiveEvent<WelcomeAdVo> welcomeAdEvent;
    /**
     * showResource is passed unchanged to getWelcomeAd to build the request.
     */
    public void loadWelcomeAd(int showResource) {
        model.request(model.getWelcomeAd(showResource),
                new HttpCallback<WelcomeAdResponseDTO>() {
                    @Override
                    public void onSuccess(WelcomeAdResponseDTO responseDTO, String message) {
                        WelcomeAdBean data = responseDTO.getData();
                        if (null != data) {
                            WelcomeAdVo vo = data.transform();
                            // Goes through the getter rather than the field, because the field
                            // stays null until a getter has passed it to createLiveData.
                            getWelcomeAdEvent().setValue(vo);
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // Failure and error fire the same event, so an observer cannot tell a
                        // server-side rejection from a transport error.
                        getWelcomeAdErrorEvent().call();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        getWelcomeAdErrorEvent().call();
                    }
                });
    }

    private SingleLiveEvent errorEvent;
    public SingleLiveEvent getWelcomeAdErrorEvent() {
        // Passes the current field to createLiveData and stores what it returns, so later calls
        // hand back that stored instance to createLiveData.
        errorEvent = createLiveData(errorEvent);
        return errorEvent;
    }

    public SingleLiveEvent<WelcomeAdVo> getWelcomeAdEvent() {
        welcomeAdEvent = createLiveData(welcomeAdEvent);
        return welcomeAdEvent;
    }

}
