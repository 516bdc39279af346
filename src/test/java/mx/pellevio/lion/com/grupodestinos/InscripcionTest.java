/*
 * Checks sign-up to workshops and breakfasts, which share one flow: a row's seats area starts
 * Clase_Inscripciones, and inscribir answers its AlertDialog. Tests read the seats label before
 * and after to see it drop by one. A second sign-up to the same activity must be refused.
 */
package mx.pellevio.lion.com.grupodestinos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Desayunos;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Inscripciones_clases.Clase_Inscripciones;

/** Inscripción a talleres y desayunos. */
public class InscripcionTest extends PruebaConMenu {

    private View talleres() {
        elegir(main, R.id.nav_inscripcion);
        esperarRed();
        return main.findViewById(R.id.Fragment_Container_ML);
    }

    /** Pulsa los lugares de la fila y contesta el diálogo de Clase_Inscripciones. */
    private Activity inscribir(Activity desde, View lista, int idLista, int pos, int boton) throws Exception {
        // linearLayoutOro is the row's clickable area; the click starts Clase_Inscripciones from
        // desde, whose dialog is then the latest one ShadowDialog has seen.
        fila(lista, idLista, pos).findViewById(R.id.linearLayoutOro).performClick();
        Activity inscripcion = abrirSiguiente(desde);
        assertTrue(inscripcion instanceof Clase_Inscripciones);
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        dialogo.getButton(boton).performClick();
        esperarRed();
        return inscripcion;
    }

    @Test
    public void inscribirseAUnTallerQuitaUnLugar() throws Exception {
        View lista = talleres();
        assertEquals(2, filas(lista, R.id.RecyclerTalleres));
        assertEquals("Taller de ecocardiografía", texto(fila(lista, R.id.RecyclerTalleres, 0), R.id.NombreEvento));
        assertEquals("15 lugares disponibles", texto(fila(lista, R.id.RecyclerTalleres, 0), R.id.LugaresDisponibles));

        // The 15 seats before the positive answer should read 14 once talleres reloads the list.
        Activity inscripcion = inscribir(main, lista, R.id.RecyclerTalleres, 0, DialogInterface.BUTTON_POSITIVE);
        assertTrue(inscripcion.isFinishing());
        assertEquals("Tu inscripción fué realizada correctamente, la información se envió a tu correo", toast());
        lista = talleres();
        assertEquals("14 lugares disponibles", texto(fila(lista, R.id.RecyclerTalleres, 0), R.id.LugaresDisponibles));

        // Signing up again to the same workshop is expected to be refused with a toast.
        inscribir(main, lista, R.id.RecyclerTalleres, 0, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Ya estás inscrito en esta actividad", toast());
    }

    @Test
    public void contestarNoNoEnviaNada() throws Exception {
        View lista = talleres();
        int antes = enviadas();
        // The negative answer must close the screen without sending a request.
        Activity inscripcion = inscribir(main, lista, R.id.RecyclerTalleres, 1, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(inscripcion.isFinishing());
        assertEquals(antes, enviadas());
    }

    @Test
    public void desayunosDesdeSuBoton() throws Exception {
        // Breakfasts are reached from the workshops screen's button, not from the side menu.
        pulsar(talleres(), R.id.btnDesayunos);
        Activity desayunos = abrirSiguiente(main);
        assertTrue(desayunos instanceof Desayunos);
        esperarRed();
        assertEquals("30 lugares disponibles", texto(fila(vista(desayunos), R.id.RecyclerDesayunos, 0), R.id.LugaresDisponibles));

        inscribir(desayunos, vista(desayunos), R.id.RecyclerDesayunos, 0, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Tu inscripción fué realizada correctamente, la información se envió a tu correo", toast());
        // Desayunos is an activity, so it is reopened directly, and its count must drop from 30 to
        // 29.
        desayunos = abrir(Desayunos.class);
        esperarRed();
        assertEquals("29 lugares disponibles", texto(fila(vista(desayunos), R.id.RecyclerDesayunos, 0), R.id.LugaresDisponibles));
    }
}
