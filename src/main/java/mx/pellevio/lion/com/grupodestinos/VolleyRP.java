package mx.pellevio.lion.com.grupodestinos;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Una sola cola de Volley para toda la app; las pantallas la piden con getInstance y le agregan
 * sus solicitudes con addToQueue.
 */
public class VolleyRP {

    /**
     * Created on the first getInstance and kept for the life of the process.
     */
    private static VolleyRP mVolleyRP;
    private RequestQueue queue;

    private VolleyRP(Context context) {
        // The application context keeps the queue from holding on to the calling screen.
        queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * synchronized so two threads cannot each create their own queue.
     */
    public static synchronized VolleyRP getInstance(Context context) {
        if (mVolleyRP == null) {
            mVolleyRP = new VolleyRP(context);
        }
        return mVolleyRP;
    }

    public RequestQueue getRequestQueue() {
        return queue;
    }

    public static void addToQueue(Request request, RequestQueue queue, Context context, VolleyRP volley) {
        // Tagging with the context lets that screen's requests be cancelled together by tag.
        request.setTag(context);
        queue.add(request);
    }
}
