/*
 * Checks the rules of Validaciones on plain strings, with Robolectric only as the runner: which
 * text counts as empty, an e-mail's form and length limit, two passwords matching, and a new
 * password differing from the old one.
 */
package mx.pellevio.lion.com.grupodestinos;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mx.pellevio.lion.com.grupodestinos.Utilidades.Validaciones;

/** Las reglas de Utilidades.Validaciones en que se apoyan los formularios. */
@RunWith(RobolectricTestRunner.class)
public class ValidacionesTest {

    private final Validaciones va = new Validaciones();

    @Test
    public void soloLaCadenaVaciaCuentaComoVacia() {
        assertFalse(va.validarVacios(""));
        // A single space counts as filled, so the check does not trim.
        assertTrue(va.validarVacios(" "));
        assertTrue(va.validarVacios("a"));
    }

    @Test
    public void elCorreoNecesitaFormaYLongitud() {
        assertTrue(va.validarEmail("ana@correo.example", 99));
        assertFalse(va.validarEmail("ana@", 99));
        assertFalse(va.validarEmail("ana correo.example", 99));
        assertTrue(va.validarEmail("a@b.mx", 6));
        assertFalse(va.validarEmail("a@b.mx", 5));
    }

    @Test
    public void lasDosContrasenasDebenSerIguales() {
        assertTrue(va.validar2psw("clave1234", "clave1234"));
        assertFalse(va.validar2psw("clave1234", "Clave1234"));
        assertFalse(va.validar2psw("clave1234", "clave12345"));
    }

    @Test
    public void laNuevaContrasenaNoPuedeSerLaAnterior() {
        assertTrue(va.validar_cambios_psw("vieja123", "nueva123", "nueva123"));
        // Fails when the new password equals the old one. The next case fails where the
        // confirmation equals the old password and differs from the new.
        assertFalse(va.validar_cambios_psw("vieja123", "vieja123", "nueva123"));
        assertFalse(va.validar_cambios_psw("vieja123", "nueva123", "vieja123"));
    }
}
