package com.soltevo.contentdirector.Objects.Common;

/**
 * Has no members; only its type is used.
 */
public class CmBase {

} // end CmBase
