/*
 * Empty interface; DataBaseHelper implements it but gains no members.
 */
package com.selsarix.os.idmanager.service.db;

public interface DBConstants {
}
