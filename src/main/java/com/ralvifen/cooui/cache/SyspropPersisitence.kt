package com.ralvifen.cooui.cache

import android.annotation.SuppressLint
import com.ralvifen.cooui.component.ext.withIO
import app.player.log.Logger2
import app.player.log.SystemPropertyHelper as SystemProperties2

@SuppressLint("MethodCallDetector")
class SyspropPersisitence : ISyspropPersistence {
	companion object {}
	
	override suspend fun getBoolean(
		key: String, defValue: Boolean
	): Boolean = withIO {
		runCatching {
			// Only "true", in any letter case, reads as true; any other non-empty stored text gives
			// false. Unset or empty text, or a thrown lookup, gives defValue.
			SystemProperties2.getProperty(key)?.takeIf { it.isNotEmpty() }?.toBoolean()
		}.onFailure {
			Logger2.e("SyspropPersisitence", "getBoolean()", it)
		}.getOrNull() ?: defValue
	}
	
	override suspend fun getFloat(
		key: String, defValue: Float
	): Float = withIO {
		runCatching {
			SystemProperties2.getProperty(key).orEmpty().toFloat()
		}.onFailure {
			Logger2.e("SyspropPersisitence", "getFloat()", it)
		}.getOrNull() ?: defValue
	}
	
	override suspend fun getInt(
		key: String, defValue: Int
	): Int = withIO {
		runCatching {
			// Empty, non-numeric or out-of-range text such as "3000000000" throws, is logged, and
			// falls back to defValue.
			SystemProperties2.getProperty(key).orEmpty().toInt()
		}.onFailure {
			Logger2.e("SyspropPersisitence", "getInt()", it)
		}.getOrNull() ?: defValue
	}
	
	override suspend fun getLong(
		key: String, defValue: Long
	): Long = withIO {
		runCatching {
			SystemProperties2.getProperty(key).orEmpty().toLong()
		}.onFailure {
			Logger2.e("SyspropPersisitence", "getLong()", it)
		}.getOrNull() ?: defValue
	}
	
	override suspend fun getString(
		key: String, defValue: String
	): String = withIO {
		runCatching {
			// defValue replaces a thrown error, a null result or empty (unset or removed) text.
			SystemProperties2.getProperty(key)?.takeIf { it.isNotEmpty() }
		}.onFailure {
			Logger2.e("SyspropPersisitence", "getString()", it)
		}.getOrNull() ?: defValue
	}
	
	override suspend fun putBoolean(key: String, value: Boolean): Boolean = withIO {
		// True means the value was written and reads back; a refused or thrown write gives false.
		runCatching {
			SystemProperties2.setProperty(key, value.toString())
		}.onFailure {
			Logger2.e("SyspropPersisitence", "putBoolean()", it)
		}.getOrDefault(false)
	}
	
	override suspend fun putFloat(key: String, value: Float): Boolean = withIO {
		runCatching {
			// 1.5f is stored as "1.5", which getFloat parses back.
			SystemProperties2.setProperty(key, value.toString())
		}.onFailure {
			Logger2.e("SyspropPersisitence", "putFloat()", it)
		}.getOrDefault(false)
	}
	
	override suspend fun putInt(key: String, value: Int): Boolean = withIO {
		runCatching {
			SystemProperties2.setProperty(key, value.toString())
		}.onFailure {
			Logger2.e("SyspropPersisitence", "putInt()", it)
		}.getOrDefault(false)
	}
	
	override suspend fun putLong(key: String, value: Long): Boolean = withIO {
		runCatching {
			SystemProperties2.setProperty(key, value.toString())
		}.onFailure {
			Logger2.e("SyspropPersisitence", "putLong()", it)
		}.getOrDefault(false)
	}
	
	override suspend fun putString(key: String, value: String): Boolean = withIO {
		runCatching {
			SystemProperties2.setProperty(key, value)
		}.onFailure {
			Logger2.e("SyspropPersisitence", "putString()", it)
		}.getOrDefault(false)
	}
	
	// Removing a property is done by setting it to empty
	override suspend fun remove(key: String): Boolean = withIO {
		runCatching {
			SystemProperties2.setProperty(key, "")
		}.onFailure {
			Logger2.e("SyspropPersisitence", "remove()", it)
		}.getOrDefault(false)
	}
}
