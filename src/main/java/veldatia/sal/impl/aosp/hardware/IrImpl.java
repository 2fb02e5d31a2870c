package veldatia.sal.impl.aosp.hardware;

import veldatia.sal.hardware.BaseIr;

/**
 * Plain Android has no such device service: every call answers SalNotImplementException, so the
 * module proxy asks the next platform.
 */
public class IrImpl extends BaseIr {
}
