/*
 * Marker interface that bounds the API types HttpClientProxy can build services for.
 */
package com.ralvifen.cooui.network

interface ICooApi
