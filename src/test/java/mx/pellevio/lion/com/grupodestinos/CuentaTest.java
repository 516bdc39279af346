/*
 * Covers the account lifecycle: first launch through the tutorial, sign-up, sign-in, password
 * recovery and sign-out. Tests open screens directly with abrir, fill EditTexts through escribir
 * and read field errors through error. They then check which activity was started next, what toast
 * appeared and what the PERFIL and SESION preference files now hold. They also use enviadas to
 * check whether any request was sent at all. Tests that need a signed-in user call iniciarSesion
 * before opening Index_Login or MainActivity.
 */
package mx.pellevio.lion.com.grupodestinos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;

import mx.pellevio.lion.com.grupodestinos.Informacion_Usuario_Gral.Recuperar_psw;
import mx.pellevio.lion.com.grupodestinos.Informacion_Usuario_Gral.Registro_Usuario;
import mx.pellevio.lion.com.grupodestinos.Tutorial.IntroActivity;

/** Inicio, tutorial, registro, acceso, recuperar contraseña y cierre de sesión. */
public class CuentaTest extends PruebaApp {

    /**
     * PERFIL is where sign-up and sign-in are expected to store mail, nombre and apellido, and
     * where sign-out is expected to clear mail.
     */
    private static SharedPreferences perfil() {
        return app().getSharedPreferences("PERFIL", Context.MODE_PRIVATE);
    }

    private static void escribir(Activity pantalla, int id, String texto) {
        ((EditText) pantalla.findViewById(id)).setText(texto);
    }

    private static CharSequence error(Activity pantalla, int id) {
        return ((EditText) pantalla.findViewById(id)).getError();
    }

    @Test
    public void laPrimeraVezAbreElTutorialYLuegoElInicio() throws Exception {
        // On a fresh run the first screen started is expected to be the tutorial, and its start
        // button must finish it.
        Index_Login inicio = abrir(Index_Login.class);
        Activity tutorial = abrirSiguiente(inicio);
        assertTrue(tutorial instanceof IntroActivity);
        pulsar(tutorial.getWindow().getDecorView(), R.id.btnComenzar);
        assertTrue(tutorial.isFinishing());

        // On the second open the tutorial flag is already true, so Index_Login starts nothing on
        // its own and waits for a button.
        inicio = abrir(Index_Login.class);
        assertNull(shadowOf(inicio).getNextStartedActivity());
        // Only prints the two button labels to the test output; nothing is asserted on them.
        System.out.println("Index_Login muestra: " + ((Button) inicio.findViewById(R.id.btnCrearPerfil)).getText()
                + " | " + ((Button) inicio.findViewById(R.id.btnAcceder)).getText());
        pulsar(inicio.getWindow().getDecorView(), R.id.btnCrearPerfil);
        assertTrue(abrirSiguiente(inicio) instanceof Registro_Usuario);
        pulsar(inicio.getWindow().getDecorView(), R.id.btnAcceder);
        assertTrue(abrirSiguiente(inicio) instanceof Acceso_Usuario);
    }

    @Test
    public void conSesionGuardadaAbreElMenuPrincipal() throws Exception {
        iniciarSesion();
        Index_Login inicio = abrir(Index_Login.class);
        // With a saved session, Index_Login is expected to finish itself and go straight to
        // MainActivity, skipping both buttons.
        assertTrue(inicio.isFinishing());
        assertTrue(abrirSiguiente(inicio) instanceof MainActivity);
    }

    @Test
    public void elTutorialSeAbreDesdeElMenu() throws Exception {
        iniciarSesion();
        MainActivity main = abrir(MainActivity.class);
        elegir(main, R.id.nav_tutoriales);
        pulsar(main.findViewById(R.id.Fragment_Container_ML), R.id.btnVerTutorial);
        assertTrue(abrirSiguiente(main) instanceof IntroActivity);
    }

    /**
     * Fills every sign-up field with fixed data and matching passwords, so each test varies only
     * the name or mail, then presses send and waits for the reply.
     */
    private Registro_Usuario llenarRegistro(String nombre, String mail) {
        Registro_Usuario registro = abrir(Registro_Usuario.class);
        escribir(registro, R.id.nom_registro, nombre);
        escribir(registro, R.id.apellido_registro, "Gómez");
        escribir(registro, R.id.pais_registro, "Chile");
        escribir(registro, R.id.email_registro, mail);
        escribir(registro, R.id.psw_registro, "clave1234");
        escribir(registro, R.id.config_psw_registro, "clave1234");
        pulsar(registro.getWindow().getDecorView(), R.id.Btn_Registro_registro);
        esperarRed();
        return registro;
    }

    @Test
    public void registroCompletoEntraAlMenuPrincipal() throws Exception {
        Registro_Usuario registro = llenarRegistro("Beto", "beto@correo.example");
        assertTrue(abrirSiguiente(registro) instanceof MainActivity);
        assertEquals("beto@correo.example", perfil().getString("mail", ""));
        assertEquals("Beto", perfil().getString("nombre", ""));
        assertTrue(app().getSharedPreferences("SESION", Context.MODE_PRIVATE).getBoolean("sesion", false));
    }

    @Test
    public void registroSinNombreNoSeEnvia() {
        int antes = enviadas();
        Registro_Usuario registro = llenarRegistro("", "beto@correo.example");
        assertEquals("Campo requerido", error(registro, R.id.nom_registro).toString());
        // An empty name must be caught before any request, so the count stays unchanged and the
        // field shows its error.
        assertEquals(antes, enviadas());
        assertEquals("Rellene todos los campos requeridos", toast());
    }

    @Test
    public void registroConCorreoExistenteDejaElFormulario() {
        // CORREO is the account the sign-in tests log into, so registering it again must fail and
        // leave the form enabled for another try.
        Registro_Usuario registro = llenarRegistro("Ana", CORREO);
        assertEquals("¡Usuario existente! Intente registrarse con un usuario diferente", toast());
        assertTrue(registro.findViewById(R.id.Btn_Registro_registro).isEnabled());
        assertTrue(registro.findViewById(R.id.email_registro).isEnabled());
        assertFalse(registro.isFinishing());
    }

    private Acceso_Usuario acceder(String mail, String clave) {
        Acceso_Usuario acceso = abrir(Acceso_Usuario.class);
        escribir(acceso, R.id.email, mail);
        escribir(acceso, R.id.password, clave);
        pulsar(acceso.getWindow().getDecorView(), R.id.email_sign_in_button);
        esperarRed();
        return acceso;
    }

    @Test
    public void accesoCorrectoGuardaElPerfil() throws Exception {
        // A correct sign-in is expected to copy the account's name, surname and mail from the
        // reply into PERFIL.
        Acceso_Usuario acceso = acceder(CORREO, "secreta123");
        assertTrue(abrirSiguiente(acceso) instanceof MainActivity);
        assertEquals("Ana", perfil().getString("nombre", ""));
        assertEquals("Pérez", perfil().getString("apellido", ""));
        assertEquals(CORREO, perfil().getString("mail", ""));
    }

    @Test
    public void accesoConClaveIncorrectaAvisa() {
        Acceso_Usuario acceso = acceder(CORREO, "otraclave1");
        assertEquals("¡Error!, Verifique su usuario y contraseña e intente nuevamente", toast());
        // A wrong password must leave the user on the sign-in screen with no activity started.
        assertNull(shadowOf(acceso).getNextStartedActivity());
    }

    @Test
    public void accesoConCorreoMalFormadoNoSeEnvia() {
        int antes = enviadas();
        // A mail without a domain fails local validation, so no request is counted.
        Acceso_Usuario acceso = acceder("ana@", "secreta123");
        assertEquals("Email no valido", error(acceso, R.id.email).toString());
        assertEquals(antes, enviadas());
    }

    /**
     * Reaches Recuperar_psw through the link on the sign-in screen rather than opening it
     * directly, so the link is checked too.
     */
    private void recuperar(String mail) throws Exception {
        Acceso_Usuario acceso = abrir(Acceso_Usuario.class);
        pulsar(acceso.getWindow().getDecorView(), R.id.TxtRecuperapsw);
        Activity recuperar = abrirSiguiente(acceso);
        assertTrue(recuperar instanceof Recuperar_psw);
        escribir(recuperar, R.id.editT_Correo, mail);
        pulsar(recuperar.getWindow().getDecorView(), R.id.btn_RecupPsw);
        esperarRed();
    }

    @Test
    public void recuperarContrasenaDeUnCorreoRegistrado() throws Exception {
        recuperar(CORREO);
        assertEquals("La información de recuperación de contraseña se envió a tu correo electrónico", toast());
    }

    @Test
    public void recuperarContrasenaDeUnCorreoDesconocidoMuestraElMensaje() throws Exception {
        recuperar("nadie@correo.example");
        assertEquals("El correo no está registrado", toast());
    }

    @Test
    public void cerrarSesionBorraElPerfil() throws Exception {
        iniciarSesion();
        MainActivity main = abrir(MainActivity.class);
        elegir(main, R.id.nav_cerrarSesion);
        // The "x" default makes the check strict: sign-out must leave mail stored as an empty
        // string, not merely absent. Likewise the true default for sesion means it must be stored
        // as false.
        assertEquals("", perfil().getString("mail", "x"));
        assertFalse(app().getSharedPreferences("SESION", Context.MODE_PRIVATE).getBoolean("sesion", true));
        assertTrue(main.isFinishing());
        assertTrue(abrirSiguiente(main) instanceof Index_Login);
    }
}
