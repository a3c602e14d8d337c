/*
 * Connects the home screen's network loads to its observers. Each load method passes a repository
 * call and an HttpCallback to model.request. On success, the callback fires the shared
 * dismiss-loading event, converts the response DTO to a view object and posts it on that method's
 * SingleLiveEvent. Failure handling differs by method: some post a load state or an error message,
 * some log or show a toast, and some do nothing. The news keyword is kept between calls, so
 * setKeyword must run before loadNewsList for the list to be filtered by it.
 */
package com.welronia.general.home.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.welronia.general.common.event.SingleLiveEvent;
import com.welronia.general.common.util.ToastUtil;
import com.welronia.general.common.util.log.TLog;
import com.welronia.general.commonbiz.http.object.base.page.PageInfo;
import com.welronia.general.commonbiz.http.object.dto.NewsColumnDataResponseDto;
import com.welronia.general.commonbiz.http.object.dto.NewsListDataResponseDto;
import com.welronia.general.commonbiz.http.object.vo.NewsColumnDataVo;
import com.welronia.general.commonbiz.http.object.vo.NewsListDataVo;
import com.welronia.general.commonbiz.mvvm.model.HttpCallback;
import com.welronia.general.commonbiz.mvvm.viewmodel.BaseViewModel;
import com.welronia.general.home.http.HotSearchReponseDTO;
import com.welronia.general.home.http.appdynamic.HomeDynamicDataResponseDTO;
import com.welronia.general.home.http.appdynamic.HomeDynamicDataVo;
import com.welronia.general.home.http.bean.GlobalSearchBean;
import com.welronia.general.home.http.dto.GlobalSearchReponseDTO;
import com.welronia.general.home.http.dto.HomeAllServiceReponseDto;
import com.welronia.general.home.http.dto.HomeServiceBehaviorResponseDto;
import com.welronia.general.home.http.vo.HomeAllServiceVo;
import com.welronia.general.home.http.vo.HomeServiceBehaviorVo;
import com.welronia.general.home.mvvm.model.HomeRepository;

import java.util.List;
import java.util.Map;

public class HomeViewModel extends BaseViewModel<HomeRepository> {
    private SingleLiveEvent<HomeAllServiceVo> allServiceEvent;
    private SingleLiveEvent<GlobalSearchBean> globalSearchEvent;
    private SingleLiveEvent<HomeDynamicDataVo> dynamicDataEvent;
    /**
     * Kept as a raw type because loadDynamicData only ever sets null on it from its two failure
     * paths, so only the firing itself carries meaning.
     */
    private SingleLiveEvent dynamicFallbackEvent;
    private SingleLiveEvent<List<String>> hotSearchEvent;
    private SingleLiveEvent<NewsColumnDataVo> newsColumnEvent;
    private SingleLiveEvent<NewsListDataVo> newsListEvent;
    private SingleLiveEvent<HomeServiceBehaviorVo> serviceBehaviorEvent;
    private SingleLiveEvent<HomeServiceBehaviorVo> saveMyServicesEvent;
    /**
     * Search keyword sent with every loadNewsList request. It stays null until setKeyword is
     * called and keeps its last value afterwards.
     */
    private String keyword;

    public HomeViewModel(@NonNull Application application, HomeRepository repository) {
        super(application, repository);
    }

    /**
     * Page size is fixed at 20, and both numbers go to the repository as strings, so
     * loadNewsList(3) requests page "3" with size "20". Both failure paths report load state 0 and
     * do not fire the dismiss-loading event.
     */
    public void loadNewsList(int pageNumber) {
        model.request(model.getNewsList(keyword, String.valueOf(pageNumber),String.valueOf(20)), new HttpCallback<NewsListDataResponseDto>() {
            @Override
            public void onSuccess(NewsListDataResponseDto data, String msg) {
                getDismissLoadingEvent().call();
                NewsListDataVo newsListDataVo = data.transform();
                getNewsListEvent().setValue(newsListDataVo);
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                getLoadStateEvent().setValue(0);
            }

            @Override
            public void onError(String errorMsg) {
                getLoadStateEvent().setValue(0);
            }
        });
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
    /**
     * A network error shows a toast and dismisses loading. A server failure only dismisses loading
     * and shows no message.
     */
    public void loadAllServices() {
        model.request(model.getAllServices(), new HttpCallback<HomeAllServiceReponseDto>() {
            @Override
            public void onSuccess(HomeAllServiceReponseDto homeServiceReponseDto, String msg) {
                getDismissLoadingEvent().call();
                HomeAllServiceVo homeAllServiceVo = homeServiceReponseDto.transform();
                getAllServiceEvent().setValue(homeAllServiceVo);
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToast("网络错误");
                getDismissLoadingEvent().call();
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                getDismissLoadingEvent().call();
            }
        });
    }

    /**
     * Success posts the converted dynamic data. Either failure fires the fallback event with null,
     * and the empty onComplete override adds no completion step.
     */
    public void loadDynamicData() {
        model.request(model.getDynamicData(),new HttpCallback<HomeDynamicDataResponseDTO>() {
            @Override
            public void onSuccess(HomeDynamicDataResponseDTO response, String msg) {
                getDismissLoadingEvent().call();
                HomeDynamicDataVo homeDynamicDataVo = response.transform();
                getDynamicDataEvent().setValue(homeDynamicDataVo);
            }
            @Override
            public void onFailure(String code, String errorMsg) {
                getDynamicFallbackEvent().setValue(null);
            }
            @Override
            public void onError(String errorMsg) {
                getDynamicFallbackEvent().setValue(null);
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * Only success has an effect. On failure or error the column event is never posted and the
     * dismiss-loading event is not fired.
     */
    public void loadNewsColumns() {
        model.request(model.getNewsColumns(), new HttpCallback<NewsColumnDataResponseDto>() {
            @Override
            public void onSuccess(NewsColumnDataResponseDto data, String msg) {
                getDismissLoadingEvent().call();
                NewsColumnDataVo newsColumnDataVo = data.transform();
                getNewsColumnEvent().setValue(newsColumnDataVo);
            }

            @Override
            public void onFailure(String code, String errorMsg) {

            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * The value from createLiveData is stored back in the field, so each later call passes the stored
     * event in. The other event getters follow the same pattern.
     */
    public SingleLiveEvent<HomeAllServiceVo> getAllServiceEvent() {
        return allServiceEvent = createLiveData(allServiceEvent);
    }

    /**
     * Carries the same view object type as the service behaviour event, but only saveMyServices
     * posts on it, so a save result never reaches observers of loadServiceBehavior.
     */
    public SingleLiveEvent<HomeServiceBehaviorVo> getSaveMyServicesEvent() {
        return saveMyServicesEvent = createLiveData(saveMyServicesEvent);
    }



    public SingleLiveEvent<GlobalSearchBean> getGlobalSearchEvent() {
        return globalSearchEvent = createLiveData(globalSearchEvent);
    }
    public SingleLiveEvent<HomeDynamicDataVo> getDynamicDataEvent() {
        return dynamicDataEvent = createLiveData(dynamicDataEvent);
    }
    public SingleLiveEvent getDynamicFallbackEvent() {
        return dynamicFallbackEvent = createLiveData(dynamicFallbackEvent);
    }
    public SingleLiveEvent<NewsColumnDataVo> getNewsColumnEvent() {
        return newsColumnEvent = createLiveData(newsColumnEvent);
    }
    public SingleLiveEvent<NewsListDataVo> getNewsListEvent() {
        return newsListEvent = createLiveData(newsListEvent);
    }

    public SingleLiveEvent<List<String>> getHotSearchEvent() {
        return hotSearchEvent = createLiveData(hotSearchEvent);
    }

    /**
     * Posts the response's string list unchanged. Failures and errors are only logged with the
     * error text, so the hot-search event is not posted for them.
     */
    public void loadHotSearch() {
        model.request(model.getHotSearch(), new HttpCallback<HotSearchReponseDTO>() {
            @Override
            public void onSuccess(HotSearchReponseDTO hotSearchReponseDTO, String msg) {
                getDismissLoadingEvent().call();
                List<String> data = hotSearchReponseDTO.getData();
                getHotSearchEvent().setValue(data);
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                TLog.e(errorMsg);
            }

            @Override
            public void onError(String errorMsg) {
                TLog.e(errorMsg);
            }
        });
    }

    public SingleLiveEvent<HomeServiceBehaviorVo> getServiceBehaviorEvent() {
        return serviceBehaviorEvent = createLiveData(serviceBehaviorEvent);
    }

    /**
     * page and size are sent as decimal strings, for example page 2 and size 10 become "2" and
     * "10". The error and completion paths all check whether this page counts as the first one.
     */
    public void searchGlobal(String searchType, int page, int size) {
        model.request(model.globalSearch(searchType, page + "", size + ""), new HttpCallback<GlobalSearchReponseDTO>() {
            @Override
            public void onSuccess(GlobalSearchReponseDTO globalSearchReponseDTO, String msg) {
                getDismissLoadingEvent().call();
                GlobalSearchBean data = globalSearchReponseDTO.getData();
                getGlobalSearchEvent().setValue(data);
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                getDismissLoadingEvent().call();
                // PageInfo decides which page is first. A failure on a later page only dismisses
                // loading, so no error message is posted for it.
                if (PageInfo.isFirstPage(page)) {
                    getErrorMessageEvent().setValue(errorMsg);
                }
            }

            @Override
            public void onError(String errorMsg) {
                getDismissLoadingEvent().call();
                if(PageInfo.isFirstPage(page)) {
                    getErrorMessageEvent().setValue(errorMsg);
                }
            }

            @Override
            public void onComplete() {
                // Runs the base HttpCallback completion first, then dismisses loading. The
                // first-page-loaded event fires only when the requested page counts as first.
                super.onComplete();
                getDismissLoadingEvent().call();
                if (PageInfo.isFirstPage(page)) {
                    getFirstPageLoadedEvent().call();
                }
            }
        });
    }

    /**
     * The map goes to the repository as given. Only success posts the behaviour view object;
     * failures and errors are ignored, and loading is not dismissed for them.
     */
    public void loadServiceBehavior(Map<String, String> map) {
        model.request(model.getServiceBehavior(map), new HttpCallback<HomeServiceBehaviorResponseDto>() {
            @Override
            public void onSuccess(HomeServiceBehaviorResponseDto data, String msg) {
                getDismissLoadingEvent().call();
                HomeServiceBehaviorVo behaviorVo = data.transform();
                getServiceBehaviorEvent().setValue(behaviorVo);
            }

            @Override
            public void onFailure(String code, String errorMsg) {

            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * Connectivity is checked before any request is built. When offline, this method dismisses
     * loading and shows the network toast without calling the repository. myServiceJson is passed
     * through without parsing.
     */
    public void saveMyServices(String myServiceJson) {
        if (!NetworkUtils.isConnected()) {
            getDismissLoadingEvent().call();
            ToastUtil.showToast("网络错误");
        } else {
            model.request(model.saveMyServices(myServiceJson), new HttpCallback<HomeServiceBehaviorResponseDto>() {
                @Override
                public void onSuccess(HomeServiceBehaviorResponseDto data, String msg) {
                    getDismissLoadingEvent().call();
                    HomeServiceBehaviorVo vo = data.transform();
                    getSaveMyServicesEvent().setValue(vo);
                }

                // A server failure dismisses loading with no toast, while an error below shows the
                // same toast as the offline branch.
                @Override
                public void onFailure(String code, String errorMsg) {
                    getDismissLoadingEvent().call();
                }

                @Override
                public void onError(String errorMsg) {
                    getDismissLoadingEvent().call();
                    ToastUtil.showToast("网络错误");
                }
            });
        }
    }
}
