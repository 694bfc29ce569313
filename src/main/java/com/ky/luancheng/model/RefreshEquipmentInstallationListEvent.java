/*
 * Has no fields, so an instance carries nothing but its type.
 */
package com.ky.luancheng.model;

public class RefreshEquipmentInstallationListEvent {
}
