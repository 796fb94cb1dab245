/*
 * Stand-in for the update agent SDK's description of an update; the stand-in never has one.
 */
package com.umeng.update;

public class UpdateResponse {
}
