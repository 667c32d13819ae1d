/*
 * Single GET on a fixed path. The service, areaid and apiver strings are passed through as query
 * values, with null ones omitted, and the JSON is parsed into OrganizationInfoResult.
 */
package com.quanovex.duodianbase.Tool.HTTP.interfaceDefine;

import com.quanovex.duodianbase.obj.OrganizationInfoResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * description: 机构(门户)信息接口, 路径与参数同 GetOrganizationInfoParam
 */

public interface OrgService {

    @GET("mobile/mobileapi/otherplatformapi?")
    Observable<OrganizationInfoResult> GetOrganizationInfo(
            @Query("service") String service,
            @Query("areaid") String areaid,
            @Query("apiver") String apiver
    );
}
