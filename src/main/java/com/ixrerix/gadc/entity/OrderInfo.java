/*
 * Captures one step of an ordering flow (product entry, product choice or completed order) with
 * the product, its price, payment method and result. It also records where the user came from:
 * source app, a SourceContentInfo, a SourcePositionContentInfo and the source CP code and name.
 * Every setter stores its argument and returns this, so callers chain only the fields that apply
 * to the step. Reference fields default to null while price defaults to 0, so an unset price reads
 * the same as a zero price.
 */
package com.ixrerix.gadc.entity;

import java.io.Serializable;

/**
 * <strong>订购行为</strong>
 */
public class OrderInfo implements Serializable {
    /**
     * <p>产品id</p>
     */
    private String productId;
    /**
     * <p>产品名称</p>
     */
    private String productName;
    /**
     * <p>产品类型</p>
     */
    private OrderProductType productType;
    /**
     * <p>价格</p>
     */
    private long price;
    /**
     * <p>支付方式</p>
     */
    private OrderPayType payType;
    /**
     * <p>订单结果</p>
     */
    private OrderResultType orderResultType;
    /**
     * <p>操作类型</p>
     * <ul>
     * <li>1 产品入口</li>
     * <li>2 产品选择</li>
     * <li>3 订单完成</li>
     * </ul>
     */
    private OrderOperateType orderOperateType;
    /**
     * <p>来源应用包名</p>
     */
    private String sourceAppPackageName;
    /**
     * <p>来源应用名称</p>
     */
    private String sourceAppName;
    /**
     * <p>来源内容类型</p>
     */
    private SourceContentInfo sourceContentInfo;
    /**
     * <p>来源推荐位内容</p>
     */
    private SourcePositionContentInfo sourcePositionContentInfo;
    /**
     * <p>来源CP的编码</p>
     */
    private String sourceCpCode;
    /**
     * <p>来源CP的名称</p>
     */
    private String sourceCpName;

    public OrderOperateType getOrderOperateType() {
        return this.orderOperateType;
    }

    public OrderResultType getOrderResultType() {
        return this.orderResultType;
    }

    public OrderPayType getPayType() {
        return this.payType;
    }

    /**
     * price is a primitive long; no unit or scale is applied here, so the value comes back exactly
     * as passed to setPrice.
     */
    public long getPrice() {
        return this.price;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getProductName() {
        return this.productName;
    }

    public OrderProductType getProductType() {
        return this.productType;
    }

    public String getSourceAppName() {
        return this.sourceAppName;
    }

    public String getSourceAppPackageName() {
        return this.sourceAppPackageName;
    }

    public SourceContentInfo getSourceContentInfo() {
        return this.sourceContentInfo;
    }

    public String getSourceCpCode() {
        return this.sourceCpCode;
    }

    public String getSourceCpName() {
        return this.sourceCpName;
    }

    public SourcePositionContentInfo getSourcePositionContentInfo() {
        return this.sourcePositionContentInfo;
    }

    /**
     * orderOperateType gives the step via intValue(): PRODUCT_IN 1, PRODUCT_CHOOSE 2,
     * ORDER_COMPLETE 3.
     */
    public OrderInfo setOrderOperateType(OrderOperateType orderOperateType) {
        this.orderOperateType = orderOperateType;
        return this;
    }

    /**
     * SUCCESS gives 1, FAIL 2 and UNKNOWN 3 from OrderResultType.intValue().
     */
    public OrderInfo setOrderResultType(OrderResultType orderResultType) {
        this.orderResultType = orderResultType;
        return this;
    }

    /**
     * The parameter is named orderPayType but writes the payType field, which toString reads back
     * as payType. Codes run from PHONE 1 through COMBINED_CODE 7.
     */
    public OrderInfo setPayType(OrderPayType orderPayType) {
        this.payType = orderPayType;
        return this;
    }

    /**
     * Accepts any long, negative or zero included, with no check.
     */
    public OrderInfo setPrice(long price) {
        this.price = price;
        return this;
    }

    public OrderInfo setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public OrderInfo setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    /**
     * Writes productType; SINGLE is 1, PERIOD 2 and CONTINUOUS_MONTHLY 3 by ordinal()+1.
     */
    public OrderInfo setProductType(OrderProductType orderProductType) {
        this.productType = orderProductType;
        return this;
    }

    public OrderInfo setSourceAppName(String sourceAppName) {
        this.sourceAppName = sourceAppName;
        return this;
    }

    public OrderInfo setSourceAppPackageName(String sourceAppPackageName) {
        this.sourceAppPackageName = sourceAppPackageName;
        return this;
    }

    /**
     * Keeps the caller's SourceContentInfo reference, so changes made to it later appear in this
     * order and in its printed form.
     */
    public OrderInfo setSourceContentInfo(SourceContentInfo sourceContentInfo) {
        this.sourceContentInfo = sourceContentInfo;
        return this;
    }

    public OrderInfo setSourceCpCode(String sourceCpCode) {
        this.sourceCpCode = sourceCpCode;
        return this;
    }

    public OrderInfo setSourceCpName(String sourceCpName) {
        this.sourceCpName = sourceCpName;
        return this;
    }

    public OrderInfo setSourcePositionContentInfo(SourcePositionContentInfo sourcePositionContentInfo) {
        this.sourcePositionContentInfo = sourcePositionContentInfo;
        return this;
    }

    /**
     * Puts the two nested source objects and the operate type first, then the product and payment
     * fields, then the source strings. Price prints as a bare number, enums by name and strings in
     * single quotes, so an unset price shows price=0 rather than null.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("OrderInfo{");
        stringBuilder.append("sourceContentInfo=").append(this.sourceContentInfo).append(", ");
        stringBuilder.append("sourcePositionContentInfo=").append(this.sourcePositionContentInfo).append(", ");
        stringBuilder.append("orderOperateType=").append(this.orderOperateType).append(", ");
        stringBuilder.append("productId='").append(this.productId).append("', ");
        stringBuilder.append("productName='").append(this.productName).append("', ");
        stringBuilder.append("productType=").append(this.productType).append(", ");
        stringBuilder.append("price=").append(this.price).append(", ");
        stringBuilder.append("payType=").append(this.payType).append(", ");
        stringBuilder.append("orderResultType=").append(this.orderResultType).append(", ");
        stringBuilder.append("sourceAppPackageName='").append(this.sourceAppPackageName).append("', ");
        stringBuilder.append("sourceAppName='").append(this.sourceAppName).append("', ");
        stringBuilder.append("sourceCpCode='").append(this.sourceCpCode).append("', ");
        stringBuilder.append("sourceCpName='").append(this.sourceCpName).append("'");
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
