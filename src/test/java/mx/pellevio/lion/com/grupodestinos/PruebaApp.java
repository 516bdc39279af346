package mx.pellevio.lion.com.grupodestinos;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import servidor.ServidorCongreso;

/**
 * Base de las pruebas: la app en Robolectric contra el servidor de reemplazo de stubs/, al que los
 * nombres de host llegan por el archivo stubs/hosts (-Djdk.net.hosts.file en el pom) y que las
 * pruebas reconocen por su certificado (-Djavax.net.ssl.trustStore). Sin Conscrypt: con él en la
 * JVM, el TLS del JDK que usa el servidor corta la conexión.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class PruebaApp {

    protected static final String CORREO = "ana@correo.example";
    protected static ServidorCongreso servidor;
    private static final AtomicInteger enCurso = new AtomicInteger();
    private static final AtomicInteger enviadas = new AtomicInteger();
    private static RequestQueue cola;

    @BeforeClass
    public static void iniciarServidor() throws Exception {
        // The server is static and shared by every test class in the JVM, while @BeforeClass runs
        // once per class; this check keeps port 443 from being bound twice.
        if (servidor == null) {
            servidor = new ServidorCongreso(Paths.get("stubs"));
            servidor.iniciar(Paths.get(System.getProperty("javax.net.ssl.trustStore")));
        }
    }

    @Before
    public void reiniciar() throws Exception {
        servidor.reiniciar();
        // Clears a count left over from a test that timed out waiting. The enviadas count is never
        // reset, so only its differences mean anything.
        enCurso.set(0);
        // Cada prueba con un Picasso nuevo: una carga de la anterior puede quedar sin terminar en el suyo.
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        RequestQueue actual = VolleyRP.getInstance(app()).getRequestQueue();
        // The listener is added only when Volley hands back a different queue; adding it on every
        // test would count each event once per test so far.
        if (cola != actual) {
            cola = actual;
            cola.addRequestEventListener((solicitud, evento) -> {
                if (evento == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    enCurso.incrementAndGet();
                    enviadas.incrementAndGet();
                }
                if (evento == RequestQueue.RequestEvent.REQUEST_FINISHED) enCurso.decrementAndGet();
            });
        }
    }

    @After
    public void terminarSolicitudes() {
        esperarRed();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Corre el hilo principal hasta que toda solicitud de Volley tuvo su respuesta. */
    protected static void esperarRed() {
        esperar(() -> enCurso.get() == 0);
    }

    /** Cuántas solicitudes ha puesto la app en la cola de Volley. */
    protected static int enviadas() {
        return enviadas.get();
    }

    protected static void esperar(BooleanSupplier condicion) {
        // Fails after 15 s. Each pass runs the main looper so Volley can deliver its responses
        // there, then sleeps 10 ms so the network threads can progress.
        long limite = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condicion.getAsBoolean()) return;
            if (System.currentTimeMillis() > limite) fail("La condición no se cumplió a tiempo");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void iniciarSesion() {
        // commit() writes synchronously, so the session is in place before any activity reads it.
        app().getSharedPreferences("PERFIL", Context.MODE_PRIVATE).edit()
                .putString("nombre", "Ana").putString("apellido", "Pérez").putString("pais", "México")
                .putString("mail", CORREO).commit();
        app().getSharedPreferences("SESION", Context.MODE_PRIVATE).edit().putBoolean("sesion", true).commit();
    }

    protected static <T extends Activity> T abrir(Class<T> clase, Intent intent) {
        return Robolectric.buildActivity(clase, intent).setup().get();
    }

    protected static <T extends Activity> T abrir(Class<T> clase) {
        return Robolectric.buildActivity(clase).setup().get();
    }

    /** Abre la actividad que pidió la anterior. */
    protected static Activity abrirSiguiente(Activity desde) throws Exception {
        // This consumes the started intent, so a second call for the same start gives null and
        // fails.
        Intent intent = shadowOf(desde).getNextStartedActivity();
        if (intent == null) fail("No se abrió ninguna actividad");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> clase = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return abrir(clase, intent);
    }

    /** Elige una opción del menú lateral de MainActivity. */
    protected static void elegir(MainActivity main, int id) {
        NavigationView menu = (NavigationView) main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(menu.getMenu().findItem(id));
        // Runs the fragment transaction the menu choice posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** La fila pos de la lista id (la lista se mide y acomoda antes). */
    protected static View fila(View raiz, int id, int pos) {
        RecyclerView lista = (RecyclerView) raiz.findViewById(id);
        // Without this measure and layout the list has no view holders and the lookup gives null;
        // a row below the 1920 px height also gives null.
        lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 1080, 1920);
        return lista.findViewHolderForAdapterPosition(pos).itemView;
    }

    protected static int filas(View raiz, int id) {
        return ((RecyclerView) raiz.findViewById(id)).getAdapter().getItemCount();
    }

    protected static View vista(Activity pantalla) {
        return pantalla.getWindow().getDecorView();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String texto(View raiz, int id) {
        return ((TextView) raiz.findViewById(id)).getText().toString();
    }

    protected static void pulsar(View raiz, int id) {
        raiz.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
