/*
 * Declares the app's server calls as Retrofit methods, each returning a Call that does nothing
 * until it is executed or enqueued. Every reply is parsed into ResultBean wrapping the declared
 * payload type, so a MyCallBack<X> fits a Call<ResultBean<X>> exactly. Every path comes from a
 * final CheckUris constant, because an annotation value must be a compile-time constant. Several
 * endpoints are declared more than once with different payload types. The method a caller picks,
 * not the path, decides how the reply is read.
 */
package com.draledor.gas.check.net;

import com.draledor.gas.check.bean.CheckDictionaryBean;
import com.draledor.gas.check.bean.CheckDictionaryBean_address;
import com.draledor.gas.check.bean.CheckDictionaryBean_fire;
import com.draledor.gas.check.bean.CheckItemBean;
import com.draledor.gas.check.bean.CheckPlanBean;
import com.draledor.gas.check.bean.CommonBean;
import com.draledor.gas.check.bean.ContractBean;
import com.draledor.gas.check.bean.ContractBean_type;
import com.draledor.gas.check.bean.CustomerTypeRuleBean;
import com.draledor.gas.check.bean.MobileBean;
import com.draledor.gas.check.bean.UpdateBean;
import com.draledor.gas.check.bean.UploadImgBean;
import com.draledor.gas.check.bean.okbean.ResultBean;
import com.draledor.gas.read.bean.AmountBean;
import com.draledor.gas.read.bean.DictInfoBean_azwz;
import com.draledor.gas.read.bean.DictInfoBean_bcdyy;
import com.draledor.gas.read.bean.DictInfoBean_bjcj;
import com.draledor.gas.read.bean.DictInfoBean_bjlx;
import com.draledor.gas.read.bean.DictInfoBean_bjxh;
import com.draledor.gas.read.bean.DictInfoBean_bjzt;
import com.draledor.gas.read.bean.DictInfoBean_cbqk;
import com.draledor.gas.read.bean.DictInfoBean_cdbz;
import com.draledor.gas.read.bean.DictInfoBean_common;
import com.draledor.gas.read.bean.DictInfoBean_djfl;
import com.draledor.gas.read.bean.DictInfoBean_sffs;
import com.draledor.gas.read.bean.DictInfoBean_zxbz;
import com.draledor.gas.read.bean.DictInfoBean_zxzt;
import com.draledor.gas.read.bean.MeterBookBean_kb;
import com.draledor.gas.read.bean.MeterBookBean_pb;
import com.draledor.gas.read.bean.MeterBookInfoBean_kb;
import com.draledor.gas.read.bean.MeterBookInfoBean_pb;
import com.draledor.gas.read.bean.QueryBean_bufei;
import com.draledor.gas.read.bean.QueryBean_buqi;
import com.draledor.gas.read.bean.QueryBean_caozuo;
import com.draledor.gas.read.bean.QueryBean_chaobiao;
import com.draledor.gas.read.bean.QueryBean_huanbiao_base;
import com.draledor.gas.read.bean.QueryBean_jiaofei;
import com.draledor.gas.read.bean.QueryBean_meter;
import com.draledor.gas.read.bean.QueryBean_shebei;
import com.draledor.gas.read.bean.QueryBean_tuifei;
import com.draledor.gas.read.bean.QueryBean_yh;
import com.draledor.gas.read.bean.QueryBean_yuexiugai;
import com.draledor.gas.read.bean.QueryBean_zengqi;
import com.draledor.gas.read.bean.QueryBean_zhangdan;
import com.draledor.gas.read.bean.UpdateAppBean;
import com.draledor.gas.read.bean.UploadBean;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

public interface RestService {

    @GET(CheckUris.LOGIN_CHECK)
    Call<ResultBean<CommonBean>> loginCheck(@QueryMap Map<String, Object> params);// 安检登录

    @GET(CheckUris.LOGIN_CHECK_READ)
    Call<ResultBean<CommonBean>> loginRead(@QueryMap Map<String, Object> params);// 抄表登录

    @GET(CheckUris.LOGIN_OUT)
    Call<ResultBean<CommonBean>> loginOut(@QueryMap Map<String, Object> params);// 退出登录

    /**
     * appUpdate and uploadApp reach update paths under different backend applications. They parse
     * into different beans, UpdateBean and UpdateAppBean.
     */
    @GET(CheckUris.UPDATE)
    Call<ResultBean<UpdateBean>> appUpdate(@QueryMap Map<String, Object> params);// App更新




    @GET(CheckUris.UPDATA_APP)
    Call<ResultBean<UpdateAppBean>> uploadApp(@QueryMap Map<String, Object> params);// app下载

    /**
     * All thirteen query methods share QUERY_ALL and send identical requests for identical maps.
     * Choosing one over another changes only the type the reply is decoded into, not what is sent.
     */
    @GET(CheckUris.QUERY_ALL)
    Call<ResultBean<ArrayList<QueryBean_bufei>>> query_bufei(@QueryMap Map<String, Object> params);// 查询Item

    @GET(CheckUris.QUERY_ALL)
    Call<ResultBean<ArrayList<QueryBean_buqi>>> query_buqi(@QueryMap Map<String, Object> params);// 查询Item

    @GET(CheckUris.QUERY_ALL)
    Call<ResultBean<ArrayList<QueryBean_caozuo>>> query_caozuo(@QueryMap Map<String, Object> params);// 查询Item

    @GET(CheckUris.QUERY_ALL)
    Call<ResultBean<ArrayList<QueryBean_chaobiao>>> query_chaobiao(@QueryMap Map<String, Object> params);// 查询Item

    @GET(CheckUris.QUERY_ALL)
    Call<ResultBean<ArrayList<QueryBean_jiaofei>>> query_jiaofei(@QueryMap Map<String, Object> params);// 查询Item

    @GET(CheckUris.QUERY_ALL)
    Call<ResultBean<ArrayList<QueryBean_meter>>> queryMeter(@QueryMap Map<String, Object> params);// 查询Item

    /**
     * Unlike its neighbours, this method expects a single QueryBean_huanbiao_base payload rather
     * than an ArrayList.
     */
    @GET(CheckUris.QUERY_ALL)
    Call<ResultBean<QueryBean_huanbiao_base>> query_huanbiao(@QueryMap Map<String, Object> params);// 查询Item

    @GET(CheckUris.QUERY_ALL)
    Call<ResultBean<ArrayList<QueryBean_shebei>>> query_shebei(@QueryMap Map<String, Object> params);// 查询Item

    @GET(CheckUris.QUERY_ALL)
    Call<ResultBean<ArrayList<QueryBean_tuifei>>> query_tuifei(@QueryMap Map<String, Object> params);// 查询Item

    @GET(CheckUris.QUERY_ALL)
    Call<ResultBean<ArrayList<QueryBean_yh>>> queryAll(@QueryMap Map<String, Object> params);// 综合查询

    @GET(CheckUris.QUERY_ALL)
    Call<ResultBean<ArrayList<QueryBean_yuexiugai>>> query_yuexiugai(@QueryMap Map<String, Object> params);// 查询Item

    @GET(CheckUris.QUERY_ALL)
    Call<ResultBean<ArrayList<QueryBean_zengqi>>> query_zengqi(@QueryMap Map<String, Object> params);// 查询Item

    @GET(CheckUris.QUERY_ALL)
    Call<ResultBean<ArrayList<QueryBean_zhangdan>>> query_zhangdan(@QueryMap Map<String, Object> params);// 查询Item



    @GET(CheckUris.GET_METER_INFOS)
    Call<ResultBean<ArrayList<MeterBookBean_pb>>> getMeterInfos_pb(@QueryMap Map<String, Object> params);// 获取抄表册

    @POST(CheckUris.UPLOAD_METER_INFOS)
    Call<ResultBean<ArrayList<UploadBean>>> uploadMeterInfos(@Body RequestBody body);// 上传抄表信息

    @POST(CheckUris.UPLOAD_METER_INFOS_KB)
    Call<ResultBean<ArrayList<UploadBean>>> uploadMeterInfos_kb(@Body RequestBody body);// 上传抄表信息

    /**
     * Thirteen dictionary methods share GET_DICT_INFO in the same way the query methods share
     * QUERY_ALL, each with its own element type.
     */
    @GET(CheckUris.GET_DICT_INFO)
    Call<ResultBean<ArrayList<DictInfoBean_common>>> getDictInfo_common(@QueryMap Map<String, Object> params);// 获取字典

    @GET(CheckUris.GET_DICT_INFO)
    Call<ResultBean<ArrayList<DictInfoBean_bjcj>>> getDictInfo_bjcj(@QueryMap Map<String, Object> params);// 获取字典

    @GET(CheckUris.GET_DICT_INFO)
    Call<ResultBean<ArrayList<DictInfoBean_bjlx>>> getDictInfo_bjlx(@QueryMap Map<String, Object> params);// 获取字典

    @GET(CheckUris.GET_DICT_INFO)
    Call<ResultBean<ArrayList<DictInfoBean_bjxh>>> getDictInfo_bjxh(@QueryMap Map<String, Object> params);// 获取字典

    @GET(CheckUris.GET_DICT_INFO)
    Call<ResultBean<ArrayList<DictInfoBean_bjzt>>> getDictInfo_bjzt(@QueryMap Map<String, Object> params);// 获取字典

    @GET(CheckUris.GET_DICT_INFO)
    Call<ResultBean<ArrayList<DictInfoBean_azwz>>> getDictInfo_azwz(@QueryMap Map<String, Object> params);// 获取字典

    @GET(CheckUris.GET_DICT_INFO)
    Call<ResultBean<ArrayList<DictInfoBean_bcdyy>>> getDictInfo_bcdyy(@QueryMap Map<String, Object> params);// 获取字典

    @GET(CheckUris.GET_DICT_INFO)
    Call<ResultBean<ArrayList<DictInfoBean_sffs>>> getDictInfo_sffs(@QueryMap Map<String, Object> params);// 获取字典

    @GET(CheckUris.GET_DICT_INFO)
    Call<ResultBean<ArrayList<DictInfoBean_cdbz>>> getDictInfo_cdbz(@QueryMap Map<String, Object> params);// 获取字典

    @GET(CheckUris.GET_DICT_INFO)
    Call<ResultBean<ArrayList<DictInfoBean_zxbz>>> getDictInfo_zxbz(@QueryMap Map<String, Object> params);// 获取字典

    @GET(CheckUris.GET_DICT_INFO)
    Call<ResultBean<ArrayList<DictInfoBean_zxzt>>> getDictInfo_zxzt(@QueryMap Map<String, Object> params);// 获取字典

    @GET(CheckUris.GET_DICT_INFO)
    Call<ResultBean<ArrayList<DictInfoBean_djfl>>> getDictInfo_djfl(@QueryMap Map<String, Object> params);// 获取字典

    @GET(CheckUris.GET_DICT_INFO)
    Call<ResultBean<ArrayList<DictInfoBean_cbqk>>> getDictInfo_cbqk(@QueryMap Map<String, Object> params);// 获取字典

    /**
     * getMeterAmount and pay both parse into AmountBean and differ only in path.
     */
    @GET(CheckUris.GET_METER_AMOUNT)
    Call<ResultBean<AmountBean>> getMeterAmount(@QueryMap Map<String, Object> params);// 获取金额

    @GET(CheckUris.PAY)
    Call<ResultBean<AmountBean>> pay(@QueryMap Map<String, Object> params);// 缴费

    /**
     * The two meter-book statistics calls send a raw POST body. The two getMeterInfos calls send
     * query parameters instead.
     */
    @POST(CheckUris.GET_METER_BOOKS)
    Call<ResultBean<ArrayList<MeterBookInfoBean_pb>>> getMeterBooks(@Body RequestBody body);// 获取统计的手工表

    @POST(CheckUris.GET_METER_BOOKS_KB)
    Call<ResultBean<ArrayList<MeterBookInfoBean_kb>>> getMeterBooks_kb(@Body RequestBody body);// 获取统计的卡表

    @GET(CheckUris.GET_KB_METER_INFOS)
    Call<ResultBean<ArrayList<MeterBookBean_kb>>> getMeterInfos_kb(@QueryMap Map<String, Object> params);// 获取抄表册的卡表

    /**
     * City and rural plan calls share CheckPlanBean, so code reading the result can treat both
     * lists alike.
     */
    @GET(CheckUris.CHECK_PLAN)
    Call<ResultBean<ArrayList<CheckPlanBean>>> CheckPlan(@QueryMap Map<String, Object> params);// 安检 城市用气计划

    @GET(CheckUris.CHECK_PLAN_RURAL)
    Call<ResultBean<ArrayList<CheckPlanBean>>> checkPlanRural(@QueryMap Map<String, Object> params);// 安检 乡村用气计划

    @GET(CheckUris.CHECK_ITEM)
    Call<ResultBean<ArrayList<CheckItemBean>>> CheckItem(@QueryMap Map<String, Object> params);// 安检 检查项

    @GET(CheckUris.CHECK_DICTIONARY)
    Call<ResultBean<ArrayList<CheckDictionaryBean>>> getDictionary(@QueryMap Map<String, Object> params);// 安检 字典

    @GET(CheckUris.CHECK_DICTIONARY_ADDRESS)
    Call<ResultBean<ArrayList<CheckDictionaryBean_address>>> getDictionary_address(@QueryMap Map<String, Object> params);// 安检 地址

    @GET(CheckUris.GET_FIRE_PERSONS)
    Call<ResultBean<ArrayList<CheckDictionaryBean_fire>>> getDictionary_fire(@QueryMap Map<String, Object> params);// 安检 消防人员

    @GET(CheckUris.GET_CONTACT)
    Call<ResultBean<ArrayList<MobileBean>>> getContact(@QueryMap Map<String, Object> params);// 安检 通讯录

    @GET(CheckUris.GET_CONTRACT_TYPE)
    Call<ResultBean<ArrayList<ContractBean_type>>> getContract_type(@QueryMap Map<String, Object> params);// 安检 用户分类

    @GET(CheckUris.GET_CUSTOMER_TYPE_RULE)
    Call<ResultBean<ArrayList<CustomerTypeRuleBean>>> getCustomerTypeRule(@QueryMap Map<String, Object> params);// 用户类型规则


    @GET(CheckUris.GET_CONTRACT)
    Call<ResultBean<ContractBean>> getContract(@QueryMap Map<String, Object> params);// 安检 档案

    /**
     * Targets the token path of the work application, not the login paths used by loginCheck and
     * loginRead.
     */
    @GET(CheckUris.LOGIN)
    Call<ResultBean<ArrayList<CheckPlanBean>>> LOGIN(@QueryMap Map<String, Object> params);// 登录获取token

    @POST(CheckUris.UPLOAD_FILE)
    Call<ResultBean<ArrayList<CommonBean>>> uploadFileWithRequestBody(@Body MultipartBody body);// 文件二进制流上传


    @Multipart
    @POST(CheckUris.UPLOAD_FILE_LOG)
    Call<ResultBean<CommonBean>> uploadFile_log(@Header("Token") String token, @PartMap Map<String, RequestBody> params);// 文件多参数上传

    /**
     * The base64 variant also takes a prebuilt RequestBody, so encoding the file into that body is
     * left to the caller.
     */
    @POST(CheckUris.UPLOAD_FILE_BASE64)
    Call<ResultBean<ArrayList<UploadImgBean>>> uploadFile_base64(@Body RequestBody body);// 文件base64上传


    @FormUrlEncoded
    @POST(CheckUris.UPLOAD_FILE)
    Call<ResultBean<ArrayList<UploadImgBean>>> uploadFile(@FieldMap Map<String, Object> params);// 文件上传

    @FormUrlEncoded
    @POST(CheckUris.UPLOAD_PLAN_DETAIL)
    Call<ResultBean<ArrayList<CheckDictionaryBean>>> uploadPlanDetail(@FieldMap Map<String, Object> params);// 上传计划任务结果



    /**
     * The last two calls post forms to .ashx handlers outside the GasSafeCheck and ShouFeiZJJ
     * applications. They are still declared to return the ResultBean wrapper like every other call
     * here.
     */
    @FormUrlEncoded
    @POST(CheckUris.UPLOAD_YH_ORDER)
    Call<ResultBean<UpdateBean>> uploadYHOrder(@FieldMap Map<String, Object> params);// 上传营销工单消息

    @FormUrlEncoded
    @POST(CheckUris.PUSH_CID)
    Call<ResultBean<CommonBean>> pushCid(@FieldMap Map<String, Object> params);// 营销工单消息推送与绑定cid

}
