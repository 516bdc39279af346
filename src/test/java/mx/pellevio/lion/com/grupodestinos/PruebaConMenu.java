package mx.pellevio.lion.com.grupodestinos;

import org.junit.Before;

/** Pruebas que empiezan con la sesión iniciada en MainActivity. */
public abstract class PruebaConMenu extends PruebaApp {

    protected MainActivity main;

    @Before
    public void abrirMenu() {
        // The session has to be stored before MainActivity is created.
        iniciarSesion();
        main = abrir(MainActivity.class);
    }
}
