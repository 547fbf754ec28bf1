package com.app.sefamerve.fragment.login

import android.content.Context
import android.util.Base64
import android.util.JsonReader
import com.facebook.GraphRequest
import com.google.firebase.FirebaseCommonRegistrar
import helpers.ApiExecutor
import h5.q_2
import h5.x_2
import h5.y_2
import java.io.ByteArrayOutputStream
import java.io.IOException
import l6.h_2
import org.json.JSONException
import v5.k_2
import v5.w_2
import v6.r_2
import w9.a0_2
import w9.n_2

/**
 * One instance serves several callback interfaces; only g() changes behaviour with kind, the other
 * overrides ignore it.
 */
class MultiModeCallback(val kind: Int) : g8.e_2, k_2.a_2, h_2, r_2.a_2,
    ta.g_2.a_2, x9.a_2.a_3, l6.e_2 {

    override fun a(e: Exception) {}
    override fun apply(o: Any?): Any {
        val src = o as sa.b_2
        val r: ia.h_2 = com.google.firebase.messaging.r_2.a
        val os = ByteArrayOutputStream()
        try {
            // If writing fails with IOException, whatever bytes were already written are returned,
            // which may be an empty array.
            r.a(src, os)
        } catch (e: IOException) {}
        return os.toByteArray()
    }

    override fun b(reader: JsonReader): Any {
        val jsonEncoder: ha.d_2 = x9.a_2.a
        val builder = n_2.a_2()
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            // Unknown keys are skipped so extra fields do not break parsing; any key may be
            // absent.
            when (name) {
                "name" -> {
                    val name0 = reader.nextString()
                        ?: throw NullPointerException("Null name")
                    builder.c = name0
                }
                "size" -> builder.b = reader.nextLong()
                "uuid" -> {
                    // Flag 2 is Base64.NO_WRAP; the decoded bytes are stored as text.
                    val uid = Base64.decode(reader.nextString(), 2)
                    builder.d = String(uid, a0_2.a)
                }
                "baseAddress" -> builder.a = reader.nextLong()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return builder.a()
    }

    override fun c(context: Context): String {
        val pm = context.packageManager;
        val packageName = context.packageName;
        val p = pm.getInstallerPackageName( packageName )
        if (p != null) {
            return FirebaseCommonRegistrar.a(p)
        }

        // An empty string is returned when no installer package is recorded for this app.
        return "";
    }

    override fun d(e: Exception) {
        LoginFragment.ignoreDestroyError(e);
    }

    // What happens on completion depends on the kind this callback was created with
    override fun g(z: Boolean) {
        // kind 1 and 2 touch q_2 state; any other kind fetches cloudbridge settings.
        when(kind) {
            1 -> {
                if (z) {
                    q_2.o = true
                } else {
                    q_2.a
                }
            }
            2 -> {
                if (z) {
                    j5.b_2.a
                    try {
                        q_2.c().execute(j5.a_2(0))
                    } catch (exception: Exception) {
                        q_2.a
                    }
                }
            }
            else -> {
                // Nothing happens for a false flag with this kind.
                if (z) {
                    val tag = com.facebook.appevents.cloudbridge.d_2.b
                    val behavior = y_2.APP_EVENTS
                    try {
                        val callback = com.facebook.appevents.cloudbridge.c_2()
                        val request = GraphRequest( null,
                            "/cloudbridge_settings" + q_2.b(), null, x_2.GET, callback )
                        w_2.d
                        tag as String
                        q_2.i(behavior)
                        request.d()
                    } catch (e2: JSONException) {
                        w_2.d
                        tag as String
                        ApiExecutor.handleException(e2)
                        q_2.i(behavior)
                    }
                }
            }
        }
    }
}
