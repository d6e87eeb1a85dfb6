package com.mobile.kadian.http.logging;

/**
 * Logging verbosity, from nothing up to lines, headers and bodies; each level logs more than the
 * one before.
 */
public enum Level {
  //不记录log
  NONE,
  //仅记录请求方法和信息行
  BASIC,
  //记录请求和响应行及相应的头。
  HEADERS,
  //记录请求联响应行及相应的头及响应体。
  BODY
}
