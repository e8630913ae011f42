/*
 * Stateless remote EJB that stores users through JPA and checks logins against them. Passwords are
 * turned into BCrypt hashes before a user is written. iniciaSessio reuses recercaUsuariActiu, so
 * only users without a dataBaixa can log in, and then verifies the typed password with
 * BCrypt.checkpw. Persistence failures are rethrown as EtallerException with the method name in
 * the message.
 */
package ad.etaller.server.services;

import ad.etaller.server.classes.EtallerException;
import ad.etaller.server.entity.TipusUsuari;
import ad.etaller.server.entity.Usuari;
import ad.etaller.server.interfaces.AdminService;

import java.util.List;
import java.util.Vector;

import javax.ejb.Stateless;
import javax.faces.context.FacesContext;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.jboss.ejb3.annotation.RemoteBinding;
import org.mindrot.jbcrypt.BCrypt;

@Stateless
@RemoteBinding(jndiBinding = "ejb/AdminService")
// Interface remota
public class AdminServiceBean implements AdminService
{ 
  @PersistenceContext(unitName="eTallerEJBPU")
  private EntityManager entityManager;
  
  @Override
  public void creaUsuari(Usuari u) throws EtallerException 
  {
    try
    {
        // BCrypt.gensalt draws a fresh random salt, so hashing the same password twice gives two
        // different strings; only BCrypt.checkpw can match them later.
        u.setContrasenya(BCrypt.hashpw(u.getContrasenya(), BCrypt.gensalt()));
        this.entityManager.persist(u);
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error AdminService.creaUsuari : "+rex.getMessage());
    }
  }
  
  @Override
  public void baixaUsuari(Usuari usr) throws EtallerException 
  {
    try
    {
        // Only usr.getId() is used; if no row has that id, JPA throws EntityNotFoundException here
        // or at remove, and it is reported as EtallerException.
        Usuari u = this.entityManager.getReference(Usuari.class, usr.getId());
        this.entityManager.remove(u);
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error AdminService.baixaUsuari : "+rex.getMessage());
    }
  }
  
  @Override
  public Usuari modificaUsuari(Usuari u) throws EtallerException 
  {
    try
    {
        // la contrasenya es xifra només quan no és la que ja hi ha desada
        Usuari actual = this.entityManager.find(Usuari.class, u.getId());
        // Rehashes when the id is not in the database or the incoming value differs from the
        // stored hash: sending back the loaded hash unchanged keeps it, while a new plain password
        // such as abc gets a fresh hash. A null password throws here and is reported as
        // EtallerException.
        if (actual == null || !u.getContrasenya().equals(actual.getContrasenya()))
            u.setContrasenya(BCrypt.hashpw(u.getContrasenya(), BCrypt.gensalt()));
        return this.entityManager.merge(u);
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error AdminService.modificaUsuari : "+rex.getMessage());
    }
  }
  
  @Override
  public Usuari recercaUsuariPerId(Integer id) throws EtallerException 
  {
    try
    {
        return this.entityManager.find(Usuari.class, id);
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error AdminService.recercaUsuariPerId : "+rex.getMessage());
    }
  }
  
  @Override
  public Usuari recercaUsuariActiu(String uActiu) throws EtallerException 
  {
    try
    {
        // Null or empty codes skip the query, but a code made only of spaces is still queried as
        // is.
        if (uActiu==null) return(null);
        if (uActiu.compareToIgnoreCase("") == 0) return(null);
        String queryString = "select u from Usuari u where u.dataBaixa is null and u.codiUsuari = :pValor";
        Query query = this.entityManager.createQuery(queryString);
        query.setParameter("pValor", uActiu);
        // If two active users share the code, getSingleResult throws NonUniqueResultException,
        // which is wrapped below.
        return (Usuari)query.getSingleResult();
    }
    catch (NoResultException nre)
    {
        // This catch must stay before the RuntimeException one because NoResultException is a
        // RuntimeException; an unknown code gives null, not an error.
        return null;
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error AdminService.recercaUsuariActiu : "+rex.getMessage());
    }
  }
  
  @Override
  public List<Usuari> llistaUsuaris() throws EtallerException 
  {
    try
    {
        String queryString = "select u from Usuari u order by u.codiUsuari";
        Query query = this.entityManager.createQuery(queryString);
        return query.getResultList();
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error AdminService.llistaUsuaris : "+rex.getMessage());
    }
  }
  
  @Override
  public boolean canviPassword() throws EtallerException 
  {
    return false;
  }
  
  @Override
  public boolean assignaDrets() throws EtallerException 
  {
    return false;
  }
  
  @Override
  public boolean canviParametresAplicacio() throws EtallerException 
  {
    return false;
  }
  
  @Override
  public Usuari iniciaSessio(String codiUsuariLogin, String contrasenyaUsuariLogin)
      throws EtallerException
  {
    Usuari u = this.recercaUsuariActiu(codiUsuariLogin);
    // Gives null alike for an unknown code, a user with dataBaixa set, or a wrong password, so the
    // caller cannot tell which case failed.
    if ((u==null)||(!BCrypt.checkpw(contrasenyaUsuariLogin, u.getContrasenya()))) return(null);
    return(u);
  }

  @Override
  public boolean tancaSessio(Usuari usuari) throws EtallerException
  {
    FacesContext context = FacesContext.getCurrentInstance(); 
    // Clears every attribute of the current JSF session, not only the logged-in user.
    context.getExternalContext().getSessionMap().clear();

    return false;
  }

  @Override
  public List<TipusUsuari> llistaTipusUsuari() throws EtallerException 
  {
    try
    {
        // Fixed codes 0 to 2 with their descriptions, built anew on each call.
        List<TipusUsuari> descTipUsr = new Vector<TipusUsuari>();
        descTipUsr.add(new TipusUsuari(0,"ADMINISTRADOR DEL SISTEMA"));
        descTipUsr.add(new TipusUsuari(1,"GESTOR - ADMINISTRATIU"));
        descTipUsr.add(new TipusUsuari(2,"OPERARI"));
        return descTipUsr;
    }
    catch (Exception rex)
    {
        throw new EtallerException("Error AdminService.llistaTipusUsuari : "+rex.getMessage());
    }
  }
}
