/*
 * Exercises MainActivity's navigation. Each side-menu option and home button must put the right
 * fragment in Fragment_Container_ML with the right toolbar title. Back presses must return home
 * and then need two presses to exit. The Información General buttons, Contacto, Aviso de
 * privacidad and other screens must open with their layouts. The last two tests stop the shared
 * Volley queue from VolleyRP, so a screen's reply arrives only after the user has left the screen
 * or sent the app to the background. They then check that the right screen is showing.
 */
package mx.pellevio.lion.com.grupodestinos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.RequestQueue;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Aviso_privacidad;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Contacto;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Galeria;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Informacion_General;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Informacion_Gral.Info_DatosInteres;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Informacion_Gral.Info_Housing;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Informacion_Gral.Info_Sede;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Informacion_Gral.Info_TrasladosIH;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Informacion_Gral.Info_Traslados_Detalle;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Informacion_Gral.Info_Traslados_IH;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Inscripcion;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.LiveChat;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Ponentes;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Tutoriales;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Votacion_electronica;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Vuelos;
import mx.pellevio.lion.com.grupodestinos.Informacion_Usuario_Gral.Editar_Contrasena;
import mx.pellevio.lion.com.grupodestinos.Informacion_Usuario_Gral.Editar_Perfil;

/** Menú lateral, botones del inicio, regreso, información general y las demás pantallas. */
public class MenuTest extends PruebaConMenu {

    private Fragment enPantalla() {
        return main.getSupportFragmentManager().findFragmentById(R.id.Fragment_Container_ML);
    }

    /**
     * Waits before checking, so any screen that loads data has already answered.
     */
    private void verificarPantalla(String titulo, Class<? extends Fragment> pantalla) {
        esperarRed();
        assertEquals(titulo, main.toolbar.getTitle().toString());
        assertTrue(pantalla.getName(), pantalla.isInstance(enPantalla()));
    }

    private void verificarOpcion(int opcion, String titulo, Class<? extends Fragment> pantalla) {
        elegir(main, opcion);
        verificarPantalla(titulo, pantalla);
    }

    @Test
    public void cadaOpcionDelMenuAbreSuPantalla() {
        verificarOpcion(R.id.nav_info_gral, "INFORMACIÓN GENERÁL", Informacion_General.class);
        verificarOpcion(R.id.nav_ponentes, "PONENTES", Ponentes.class);
        verificarOpcion(R.id.nav_inscripcion, "INSCRIPCIONES", Inscripcion.class);
        verificarOpcion(R.id.nav_programa, "PROGRAMA ACADÉMICO", Programa_academico2.class);
        verificarOpcion(R.id.nav_chatbot, "VOTACIÓN ELECTRÓNICA", Votacion_electronica.class);
        verificarOpcion(R.id.nav_vuelos, "VUELOS", Vuelos.class);
        verificarOpcion(R.id.nav_galeria, "GALERIA", Galeria.class);
        verificarOpcion(R.id.nav_tutoriales, "TUTORIALES", Tutoriales.class);
        verificarOpcion(R.id.nav_contacto, "CONTACTO", Contacto.class);
        verificarOpcion(R.id.nav_aviso_privacidad, "AVISO DE PRIVACIDAD", Aviso_privacidad.class);
        verificarOpcion(R.id.nav_live_chat, "CHAT", LiveChat.class);
        // The home option is expected to clear the toolbar title, so the empty string is checked
        // too.
        verificarOpcion(R.id.nav_inicio, "", Fragment_main.class);
    }

    private void verificarBoton(int boton, String titulo, Class<? extends Fragment> pantalla) {
        // Returns home first, so each button is pressed on the home fragment whatever the previous
        // call left on screen.
        elegir(main, R.id.nav_inicio);
        pulsar(main.findViewById(R.id.Fragment_Container_ML), boton);
        verificarPantalla(titulo, pantalla);
    }

    @Test
    public void losBotonesDelInicioAbrenSuPantalla() {
        verificarBoton(R.id.mpPrograma, "PROGRAMA ACADÉMICO", Programa_academico2.class);
        verificarBoton(R.id.mpInscrip, "INSCRIPCIONES", Inscripcion.class);
        verificarBoton(R.id.mpChat, "CHAT", LiveChat.class);
        verificarBoton(R.id.mpVotacion, "VOTACIÓN ELECTRÓNICA", Votacion_electronica.class);
    }

    @Test
    public void regresarVuelveAlInicioYDosVecesSale() {
        pulsar(main.findViewById(R.id.Fragment_Container_ML), R.id.mpPrograma);
        esperarRed();
        // The first back press from another fragment returns home without closing;
        // executePendingTransactions applies the change before it is checked.
        main.onBackPressed();
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(enPantalla() instanceof Fragment_main);
        assertFalse(main.isFinishing());

        // From home, one back press only warns with a toast, and a second one finishes the
        // activity.
        main.onBackPressed();
        assertEquals("Presione nuevamente para salir", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Pulsa la flecha de regreso de la Toolbar. */
    private static void regresarConLaBarra(Toolbar barra) {
        // The navigation arrow is found as the first ImageButton among the Toolbar's children; if
        // there is none, the test fails.
        for (int i = 0; i < barra.getChildCount(); i++) {
            if (barra.getChildAt(i) instanceof ImageButton) {
                barra.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("La barra no tiene flecha de regreso");
    }

    @Test
    public void informacionGeneralAbreSusCuatroPantallas() throws Exception {
        elegir(main, R.id.nav_info_gral);
        View menu = main.findViewById(R.id.Fragment_Container_ML);
        int[] botones = {R.id.btnSede, R.id.btnHousing, R.id.btnDatosInteres, R.id.btnTraslados};
        Class<?>[] pantallas = {Info_Sede.class, Info_Housing.class, Info_DatosInteres.class, Info_Traslados_IH.class};
        for (int i = 0; i < botones.length; i++) {
            pulsar(menu, botones[i]);
            Activity pantalla = abrirSiguiente(main);
            esperarRed();
            assertTrue(pantallas[i].getName(), pantallas[i].isInstance(pantalla));
            // Only the first three screens are closed with the toolbar arrow; the fourth,
            // Info_Traslados_IH, is left open.
            if (i < 3) {
                regresarConLaBarra((Toolbar) pantalla.findViewById(R.id.toolbar));
                assertTrue(pantalla.isFinishing());
            }
        }
    }

    /**
     * Joins the text of every TextView under vista, depth-first in child order; views that are
     * neither TextView nor ViewGroup add nothing.
     */
    private static String textoDe(View vista) {
        if (vista instanceof TextView) return ((TextView) vista).getText().toString();
        StringBuilder texto = new StringBuilder();
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                texto.append(textoDe(((ViewGroup) vista).getChildAt(i)));
            }
        }
        return texto.toString();
    }

    @Test
    public void contactoYAvisoDePrivacidadMuestranSuTexto() {
        elegir(main, R.id.nav_contacto);
        // Only the start of the joined text is checked, so the rest of the content can change
        // without breaking the test.
        assertTrue(textoDe(enPantalla().getView()).startsWith("Contacto"));
        elegir(main, R.id.nav_aviso_privacidad);
        assertTrue(textoDe(enPantalla().getView()).startsWith("Aviso de privacidad"));
    }

    @Test
    public void lasDemasPantallasAbrenConSuDiseno() {
        Intent ponente = new Intent(app(), Informacion_completa_ponenteOk.class)
                .putExtra("id", 1).putExtra("nombre", "Carmen Ruiz").putExtra("foto", "/ponentes/carmen_ruiz.png").putExtra("lugar", "México");
        Activity completa = abrir(Informacion_completa_ponenteOk.class, ponente);
        esperarRed();
        assertEquals("Carmen Ruiz", texto(completa.getWindow().getDecorView(), R.id.nombreP_doctor2));
        assertTrue(texto(completa.getWindow().getDecorView(), R.id.descripcionP_doctor2).startsWith("Cardióloga"));

        // This screen is only checked to inflate its list view; its data is not asserted.
        Activity detalle = abrir(Info_Traslados_Detalle.class, new Intent().putExtra("id", 1).putExtra("titulo", "Jueves"));
        assertNotNull(detalle.findViewById(R.id.recicler_TrasladosIHD));
        esperarRed();

        // commitNow puts Info_TrasladosIH in place synchronously, so its request goes out before
        // the wait.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.Fragment_Container_ML, new Info_TrasladosIH()).commitNow();
        esperarRed();
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.recicler_TrasladosIH)).getAdapter().getItemCount());

        // Both editing screens are checked by their whole visible text, which must be only their
        // titles.
        assertEquals("Editar perfil", textoDe(abrir(Editar_Perfil.class).findViewById(android.R.id.content)));
        assertEquals("Editar contraseña", textoDe(abrir(Editar_Contrasena.class).findViewById(android.R.id.content)));
    }

    /** Abre la pantalla con la cola de Volley detenida; la respuesta llega después de cambiar. */
    private void respuestaTardia(Runnable abrirPantalla, Runnable despues) {
        // This is the single queue that VolleyRP hands to every screen, so stopping it holds every
        // request.
        RequestQueue cola = VolleyRP.getInstance(app()).getRequestQueue();
        cola.stop();
        try {
            abrirPantalla.run();
            despues.run();
        } finally {
            // Restarting in finally keeps a failing step from leaving the shared queue stopped for
            // later tests.
            cola.start();
        }
        // After the restart, the held replies are delivered to screens that are no longer showing.
        esperarRed();
    }

    @Test
    public void dejarUnaPantallaAntesDeSuRespuestaNoCierraLaApp() throws Exception {
        // Empty lists and an empty gallery are the replies each screen receives late.
        servidor.datos().put("paises", new JSONArray()).put("salidas", new JSONArray())
                .put("dias", new JSONArray()).put("traslados", new JSONArray());
        servidor.galeria().clear();
        Runnable inicio = () -> elegir(main, R.id.nav_inicio);
        // Each option is opened, then home is chosen while that option's request is still held.
        for (int opcion : new int[]{R.id.nav_ponentes, R.id.nav_vuelos, R.id.nav_programa, R.id.nav_galeria}) {
            respuestaTardia(() -> elegir(main, opcion), inicio);
        }
        respuestaTardia(() -> main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.Fragment_Container_ML, new Info_TrasladosIH()).commitNow(), inicio);
        // After all the late replies, home must still be on screen.
        assertTrue(enPantalla() instanceof Fragment_main);
    }

    @Test
    public void unaRespuestaConLaAppEnSegundoPlanSeMuestraAlVolver() throws Exception {
        servidor.datos().put("paises", new JSONArray());
        // Builds a separately controlled MainActivity, so the test can move it through pause, stop
        // and restart.
        ActivityController<MainActivity> control = Robolectric.buildActivity(MainActivity.class).setup();
        main = control.get();
        // Pauses, saves state and stops the activity, as happens when the user switches apps.
        Runnable segundoPlano = () -> control.pause().saveInstanceState(new Bundle()).stop();
        respuestaTardia(() -> elegir(main, R.id.nav_live_chat), segundoPlano);
        control.restart().resume();
        // A chat reply that arrives while the activity is stopped must still leave LiveChat
        // showing after resume.
        assertTrue(enPantalla() instanceof LiveChat);

        respuestaTardia(() -> elegir(main, R.id.nav_ponentes), segundoPlano);
        control.restart().resume();
        // With an empty country list, the late ponentes reply is expected to send the screen back
        // to home once resumed.
        assertTrue(enPantalla() instanceof Fragment_main);
    }
}
