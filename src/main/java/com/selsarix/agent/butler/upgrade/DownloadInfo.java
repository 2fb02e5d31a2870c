/*
 * Serializable download response: status code, message, an md5 string and two download strings.
 */
package com.selsarix.agent.butler.upgrade;

import java.io.Serializable;

public class DownloadInfo implements Serializable {

    public int ret;
    public String msg;
    public String md5;
    public String download;
    public String downloadEx;
}
