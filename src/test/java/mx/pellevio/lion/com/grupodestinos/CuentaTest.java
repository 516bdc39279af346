package mx.pellevio.lion.com.grupodestinos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import org.junit.Test;

import mx.pellevio.lion.com.grupodestinos.Informacion_Usuario_Gral.Registro_Usuario;
import mx.pellevio.lion.com.grupodestinos.Tutorial.IntroActivity;

public class CuentaTest extends PruebaApp {

    @Test
    public void laPrimeraVezAbreElTutorialYLuegoElInicio() throws Exception {
        Index_Login inicio = abrir(Index_Login.class);
        Activity tutorial = abrirSiguiente(inicio);
        assertTrue(tutorial instanceof IntroActivity);
        pulsar(tutorial.getWindow().getDecorView(), R.id.btnComenzar);
        assertTrue(tutorial.isFinishing());
        assertTrue(app().getSharedPreferences("TUTORIALES", Context.MODE_PRIVATE).getBoolean("tutoregistro", false));

        inicio = abrir(Index_Login.class);
        assertNull(shadowOf(inicio).getNextStartedActivity());
        System.out.println("Index_Login muestra: " + ((Button) inicio.findViewById(R.id.btnCrearPerfil)).getText()
                + " | " + ((Button) inicio.findViewById(R.id.btnAcceder)).getText());
        pulsar(inicio.getWindow().getDecorView(), R.id.btnCrearPerfil);
        assertTrue(abrirSiguiente(inicio) instanceof Registro_Usuario);
    }
}
