/*
 * Captures HashMap<Long, Long> as a runtime type, so Gson can rebuild the stored sign-in time map.
 */
package cn.com.bralavan.hayo.radish.signin;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class SignTimeMapToken extends TypeToken<HashMap<Long, Long>> {
}
