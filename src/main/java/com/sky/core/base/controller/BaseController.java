/*
 * Empty base class for controllers that adds no behaviour of its own.
 */
package com.sky.core.base.controller;

public class BaseController {

}
