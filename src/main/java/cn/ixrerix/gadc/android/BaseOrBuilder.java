package cn.ixrerix.gadc.android;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by Base and Base.Builder.
 */
public interface BaseOrBuilder extends MessageOrBuilder {
    boolean hasPv();

    String getPv();

    ByteString getPvBytes();

    boolean hasTs();

    String getTs();

    ByteString getTsBytes();

    boolean hasP();

    String getP();

    ByteString getPBytes();

    boolean hasLs();

    String getLs();

    ByteString getLsBytes();

    boolean hasSdkversion();

    String getSdkversion();

    ByteString getSdkversionBytes();

    boolean hasOs();

    String getOs();

    ByteString getOsBytes();

    boolean hasSysversion();

    String getSysversion();

    ByteString getSysversionBytes();

    boolean hasStbid();

    String getStbid();

    ByteString getStbidBytes();

    boolean hasDeviceid();

    String getDeviceid();

    ByteString getDeviceidBytes();

    boolean hasUserId();

    String getUserId();

    ByteString getUserIdBytes();

    boolean hasLoginstatus();

    int getLoginstatus();

    boolean hasOemc();

    String getOemc();

    ByteString getOemcBytes();

    boolean hasOemn();

    String getOemn();

    ByteString getOemnBytes();

    boolean hasHm();

    String getHm();

    ByteString getHmBytes();

    boolean hasRe();

    String getRe();

    ByteString getReBytes();

    boolean hasPtype();

    int getPtype();

    boolean hasApkpackage();

    String getApkpackage();

    ByteString getApkpackageBytes();

    boolean hasApkname();

    String getApkname();

    ByteString getApknameBytes();

    boolean hasApkversion();

    String getApkversion();

    ByteString getApkversionBytes();

    boolean hasProvince();

    String getProvince();

    ByteString getProvinceBytes();

    boolean hasCity();

    String getCity();

    ByteString getCityBytes();

    boolean hasDistrict();

    String getDistrict();

    ByteString getDistrictBytes();

    boolean hasOtnm();

    int getOtnm();

    boolean hasPbextend();

    String getPbextend();

    ByteString getPbextendBytes();
}
