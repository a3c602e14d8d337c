/*
 * Declares the Retrofit endpoints for map services: one call with no parameters that lists nearby
 * service types, and form-encoded POSTs that send a position, and for most a radius, and return a
 * MapListServiceResponseDto. Each method returns an RxJava Observable, so Retrofit builds the
 * request from the annotations and sends it when the Observable is subscribed. The response DTOs
 * are then turned into view objects through their transform methods.
 */
package com.welronia.general.here.http;

import io.reactivex.Observable;

import com.welronia.general.here.http.dto.MapAroundServiceListResponseDto;
import com.welronia.general.here.http.dto.MapListServiceResponseDto;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface HereRequestService {

    String HOST2 = "Host:Other";

    @Headers(HOST2)
    @POST("general-entrance/thirdapp-center/app/around/list")
    Observable<MapAroundServiceListResponseDto> getMapAroundServiceData();

    @FormUrlEncoded
    @Headers(HOST2)
    @POST("general-entrance/thirdapp-center/app/urbanManage/carPark1")
    Observable<MapListServiceResponseDto> getMapListCarParkServiceData(
        @Field(value = "latitude") String lati,
        @Field(value = "longitude") String longi,
        @Field(value = "radius") String distance
    );

    /**
     * The blood station lookup sends only latitude and longitude; it has no radius field.
     */
    @FormUrlEncoded
    @Headers(HOST2)
    @POST("general-entrance/thirdapp-center/app/donateBlood/place")
    Observable<MapListServiceResponseDto> getMapListBloodStationServiceData(
        @Field(value = "latitude") String lati,
        @Field(value = "longitude") String longi
    );

    @FormUrlEncoded
    @Headers(HOST2)
    @POST("general-entrance/thirdapp-center/app/urbanManage/publicToilets1")
    Observable<MapListServiceResponseDto> getMapListToiletServiceData(
        @Field(value = "latitude") String lati,
        @Field(value = "longitude") String longi,
        @Field(value = "radius") String distance
    );

    @FormUrlEncoded
    @Headers(HOST2)
    @POST("general-entrance/thirdapp-center/app/urbanManage/bikeStation1")
    Observable<MapListServiceResponseDto> getMapListBikeStationServiceData(
        @Field(value = "latitude") String lati,
        @Field(value = "longitude") String longi,
        @Field(value = "radius") String distance
    );

    /**
     * Posts to the url the caller passes instead of a fixed path, and without the HOST2 header, so
     * one method can reach any list endpoint that takes these three fields.
     */
    @FormUrlEncoded
    @POST
    Observable<MapListServiceResponseDto> getMapListServiceDataByUrl(
        @Url String url,
        @Field(value = "latitude") String lati,
        @Field(value = "longitude") String longi,
        @Field(value = "radius") String distance
    );

}
