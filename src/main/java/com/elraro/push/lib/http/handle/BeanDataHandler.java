package com.elraro.push.lib.http.handle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.elraro.push.lib.http.response.HttpResponse;

/**
 * 将返回内容解析为指定 Bean
 */
public class BeanDataHandler<E> implements DataHandler<E> {
	private Class<E> targetClass;
	private TypeReference<E> typeRef;

	public BeanDataHandler(Class<E> targetClass) {
		this.targetClass = targetClass;
	}

	public BeanDataHandler(TypeReference<E> typeRef) {
		this.typeRef = typeRef;
	}

	@Override
	public E handle(HttpResponse response) {
		String data = response.getData();
		if (data == null || data.isEmpty()) {
			return null;
		}
		return targetClass != null ? JSON.parseObject(data, targetClass) : JSON.parseObject(data, typeRef);
	}
}
